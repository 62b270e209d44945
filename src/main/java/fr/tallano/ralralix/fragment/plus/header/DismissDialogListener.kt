/*
 * Shared singleton dialog button handler that only dismisses the clicked dialog.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
