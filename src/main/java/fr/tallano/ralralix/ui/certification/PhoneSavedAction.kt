/*
 * Handles a confirmed code by tracking completion analytics, moving the pager to the success page
 * and stopping the code tab's loading state.
 */
package fr.tallano.ralralix.ui.certification

import com.ralralix.framework.model.user.dao.User
import fr.tallano.ralralix.manager.AnalyticsTracker
import rx.functions.Action1

internal class PhoneSavedAction(private val fragment: CertificationFragment) : Action1<User> {

    override fun call(user: User) {
        AnalyticsTracker.getInstance(fragment.context).trackEvent(AnalyticsTracker.completeCertify)
        // on affiche l'Ã©cran succÃ¨s
        val pager = fragment.binding.viewPager
        // Moves one page forward, from code entry to success.
        pager.currentItem = pager.currentItem + 1
        fragment.adapter.secondTab.stopLoading()
    }
}
