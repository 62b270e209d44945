package fr.tallano.ralralix

import android.view.View
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager

/**
 * "Allow" on the consent banner: hides it, turns every tracking SDK on and sends the consent.
 */
internal class ConsentAcceptListener(private val owner: SingleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.binding.userConsentView.visibility = View.GONE
        ThirdPartyTrackingManager(owner).enableAllTracking(owner)
        owner.sendUserConsent2()
    }
}
