package fr.tallano.ralralix

import android.content.DialogInterface

/**
 * Dialog button listener that finishes the ServerTimeDialog's activity, whichever button is
 * pressed.
 */
internal class FinishActivityClickListener(private val owner: ServerTimeDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = owner.activity.finish()
}
