package fr.tallano.ralralix

import android.content.DialogInterface

/**
 * "Log out" button of the inactive account dialog: logs the user out.
 * @param owner the activity showing the dialog
 */
internal class CancelClickListener(private val owner: BaseAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = owner.disconnectUser()
}
