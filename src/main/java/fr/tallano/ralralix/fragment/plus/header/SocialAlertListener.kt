/*
 * Alert button handler that opens data-collection preferences from the fragment's context, passing
 * false.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.content.DialogInterface
import fr.tallano.ralralix.helper.Navigator

internal class SocialAlertListener(private val fragment: PlusHeaderFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, id: Int)
    {
        Navigator.openDataCollectPreferences(this.fragment.context, false)
    }
}
