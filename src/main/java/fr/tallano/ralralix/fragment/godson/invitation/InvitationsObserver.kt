package fr.tallano.ralralix.fragment.godson.invitation

import androidx.lifecycle.Observer
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import fr.tallano.ralralix.g.godson.GodsonInvitationItem

/**
 * Reactive data observer for the sponsorship invitations list.
 *
 * When the dao sends new data, it is set as the fragment's items,
 * each one wrapped in a [GodsonInvitationItem].
 */
internal class InvitationsObserver(private val presenter: InvitationPresenter) : Observer<List<SponsorshipInvitation>> {

    /**
     * The list is replaced, not appended. loadMore adds no rows itself, so every row shown arrives
     * through this callback.
     */
    override fun onChanged(invitations: List<SponsorshipInvitation>) {
        val items = presenter.fragment.items
        items.list = invitations.map { invitation -> GodsonInvitationItem(invitation, presenter::acceptInvitation) }
    }

}
