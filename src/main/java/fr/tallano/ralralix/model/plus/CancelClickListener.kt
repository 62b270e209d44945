/*
 * Dialog button listener that simply cancels the dialog it belongs to.
 */
package fr.tallano.ralralix.model.plus

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface,
                         which: Int) {
        dialog.cancel()
    }
}
