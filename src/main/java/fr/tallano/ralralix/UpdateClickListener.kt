package fr.tallano.ralralix

import android.content.DialogInterface
import fr.tallano.ralralix.helper.Navigator

/**
 * "Update" button of the app update dialog: opens the app's store page.
 */
internal class UpdateClickListener(private val owner: BaseAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Navigator.openOwnPlayStorePage(owner)
}
