/*
 * Forwards a click to CertificationFragment.submitCode to confirm the entered code.
 */
package fr.tallano.ralralix.ui.certification

import android.view.View

internal class CodeSubmitClickListener(private val fragment: CertificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.submitCode()
    }
}
