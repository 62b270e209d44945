package fr.tallano.ralralix

import android.content.DialogInterface

/**
 * "Not now" button of the app update dialog: closes the dialog, whose dismiss runs what comes next.
 */
internal class DismissClickListener(private val owner: BaseAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!owner.isFinishing) dialog?.dismiss()
    }
}
