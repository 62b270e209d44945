/*
 * Forwards a click to CertificationFragment.returnToPhoneStep, which reopens the phone page.
 */
package fr.tallano.ralralix.ui.certification

import android.view.View

internal class EditPhoneClickListener(private val fragment: CertificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.returnToPhoneStep()
    }
}
