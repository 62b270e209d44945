/*
 * Click handler for the dialog's yes button: it dismisses the dialog first, then asks the parent
 * fragment, when there is one, to go to its next step.
 */
package fr.tallano.ralralix.fragment.dialog

import android.view.View
import fr.tallano.ralralix.fragment.inscription.PostInscriptionFirstStepFragment

internal class SkipCertificationNextListener(
    private val dialog: SkipCertificationDialog,
    private val fragment: PostInscriptionFirstStepFragment?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment?.proceedToNextStep()
    }

}
