/*
 * Click handler for the dialog's no button: it closes the dialog and does nothing else.
 */
package fr.tallano.ralralix.fragment.dialog

import android.view.View

internal class SkipCertificationDismissListener(
    private val dialog: SkipCertificationDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss();
    }

}
