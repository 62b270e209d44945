package fr.tallano.ralralix.ui.certification

import android.widget.Toast
import fr.tallano.ralralix.R
import fr.tallano.ralralix.manager.AnalyticsTracker
import rx.functions.Action1

/**
 * Runs on the main thread after the phone is saved; the Boolean value itself is never read.
 */
internal class CertificationSuccessAction(private val fragment: CertificationFragment, private val isStepTwo: Boolean) : Action1<Boolean> {

    override fun call(success: Boolean?) {
        // on passe Ã  l'Ã©tape suivante pour saisie du code de vÃ©rification
        // Both tabs' countdowns restart, the first one through setSuccess; requestCode stopped
        // both.
        fragment.adapter.firstTab.setSuccess()
        fragment.adapter.secondTab.startResendTimer()
        if (isStepTwo) {
            Toast.makeText(fragment.coreActivity, R.string.certification_form_step2_sent, Toast.LENGTH_SHORT).show()
        } else {
            AnalyticsTracker.getInstance(fragment.coreActivity).trackEvent(AnalyticsTracker.startCertify)
        }
        val pager = fragment.binding.viewPager
        // Moves to the code page and passes it the number just submitted.
        pager.currentItem = 1
        fragment.adapter.secondTab.updateCode(fragment.phoneNumber)
    }
}
