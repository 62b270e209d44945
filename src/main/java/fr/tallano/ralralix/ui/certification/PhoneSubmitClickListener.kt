/*
 * Forwards a click to CertificationFragment.submitPhone, which sends the first code request.
 */
package fr.tallano.ralralix.ui.certification

import android.view.View

internal class PhoneSubmitClickListener(private val fragment: CertificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.submitPhone()
    }
}
