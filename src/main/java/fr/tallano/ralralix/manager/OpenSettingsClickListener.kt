/*
 * Dialog button listener that opens the edit-profile screen whichever button is clicked, ignoring
 * the dialog and the button index.
 */
package fr.tallano.ralralix.manager

import android.content.Context
import android.content.DialogInterface
import fr.tallano.ralralix.helper.Navigator

internal class OpenSettingsClickListener(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        Navigator.openEditProfile(context)
    }

}
