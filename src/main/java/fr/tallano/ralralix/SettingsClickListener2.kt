package fr.tallano.ralralix

import android.content.DialogInterface
import fr.tallano.ralralix.helper.Navigator

/**
 * Dialog button listener that asks Navigator to open date settings, using the ServerTimeDialog's
 * activity, whichever button is pressed.
 */
internal class SettingsClickListener2(private val owner: ServerTimeDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Navigator.openDateSettings(owner.activity)
}
