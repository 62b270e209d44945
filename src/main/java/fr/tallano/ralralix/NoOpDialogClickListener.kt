package fr.tallano.ralralix

import android.content.DialogInterface

/**
 * Stateless singleton dialog listener that ignores every click, so one instance can be shared.
 */
internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
