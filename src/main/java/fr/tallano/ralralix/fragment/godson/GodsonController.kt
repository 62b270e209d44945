/*
 * Feeds the godson screen's list state from two observed data sources and handles the resend
 * action attached to each invitation item. observeData maps each emitted godson and invitation
 * into item wrappers and assigns them to the fragment's GodsonListState, whose setters derive the
 * visibility flags. Each invitation item carries a callback into confirmInvitation, which
 * relaunches that invitation and reports errors through ErrorHandler.
 */
package fr.tallano.ralralix.fragment.godson

import androidx.lifecycle.Observer
import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.manager.ErrorHandler
import fr.tallano.ralralix.g.godson.GodsonInvitationItem
import fr.tallano.ralralix.g.godson.GodsonItem

class GodsonController(private val fragment: GodsonFragment) {

    fun observeData() {
        // Observers are tied to the fragment's view lifecycle. Each emission replaces the whole list,
        // and the state keeps only the first three items.
        UserDao.observeGodsons().observe(fragment.viewLifecycleOwner, Observer { godsons ->
            fragment.listState.godsons = godsons.map { GodsonItem(it) }
        })
        UserDao.observeSponsorshipInvitations().observe(fragment.viewLifecycleOwner, Observer { invitations ->
            fragment.listState.invitations = invitations.map { GodsonInvitationItem(it) { invitation -> confirmInvitation(invitation) }}
        })
    }

    private fun confirmInvitation(invitation: SponsorshipInvitation) {
        // The subscription is bound to the fragment through subscribeWithLifecycle; a false result
        // does nothing and only a true one sends the resend analytics event.
        fragment.subscribeWithLifecycle(
            UserManager.relaunchSponsorshipInvitation(invitation),
            { success -> if (success) {
                AnalyticsTracker.getInstance(fragment.context).trackEvent(AnalyticsTracker.sponsorshipResendInvite)
            }}, { ErrorHandler.handleError(fragment.baseActivity, it) })
    }
}
