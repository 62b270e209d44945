/*
 * Feeds the invitation list from two sources. load binds an InvitationsObserver to the dao stream
 * for the fragment's view lifecycle, and that observer replaces the fragment's items. loadMore
 * requests the next page by offset, clears the loading flag and stops paging on an empty page, but
 * never writes items itself. acceptInvitation relaunches an invitation and logs an analytics event
 * on success.
 */
package fr.tallano.ralralix.fragment.godson.invitation

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import fr.tallano.ralralix.fragment.base.paging.PagingLoader
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.manager.ErrorHandler

class InvitationPresenter(val fragment: GodsonInvitationFragment) : PagingLoader() {

    override fun load() {
        // This must run after the view exists, since viewLifecycleOwner is read here.
        UserDao.observeSponsorshipInvitations()
            .observe(fragment.viewLifecycleOwner, InvitationsObserver(this))
    }

    override fun loadMore() {
        // The offset is the current row count: with 20 rows shown, the request starts at 20.
        fragment.subscribeWithLifecycle(
            UserManager.getSponsorshipInvitations(fragment.items.list.size),
            onNext = {
            fragment.loading = false
            if (it.isEmpty()) fragment.hasMore = false
        }, onError = {
            fragment.loading = false
            ErrorHandler.handleError(fragment.baseActivity, it)
        })
    }

    internal fun acceptInvitation(invitation: SponsorshipInvitation) {
        fragment.subscribeWithLifecycle(
            UserManager.relaunchSponsorshipInvitation(invitation),
            onNext = { success ->
            if (success) {
                // Only a true reply is tracked. A false reply is silently ignored.
                AnalyticsTracker.getInstance(fragment.context).trackEvent(AnalyticsTracker.sponsorshipResendInvite)
            }
        }, onError = { ErrorHandler.handleError(fragment.baseActivity, it) })
    }

}
