/*
 * Wraps a sponsorship invitation as a list row showing its email, its date formatted as a day
 * under the "date" key, and a relaunch flag. Missing values become empty strings or false. Calling
 * relaunch clears the flag, which notifies the bound view, then passes the invitation to the click
 * callback. compareTo reports whether two rows would display differently.
 */
package fr.tallano.ralralix.g.godson

import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import com.ralralix.framework.preferences.DateTextUtils
import fr.tallano.ralralix.BR
import fr.tallano.ralralix.R

class GodsonInvitationItem(private val invitation: SponsorshipInvitation, private val doOnClick: (item: SponsorshipInvitation) -> Unit): PositionedItem(R.layout.model_godson_invitation_item) {
    val email = invitation.getEmail() ?: ""
    val details = hashMapOf("date" to (invitation.getDate()?.let(DateTextUtils::toDayDate) ?: ""))

    var canRelaunch: Boolean = invitation.getCanRelaunch() ?: false
        set(value) {
            field = value
            notifyPropertyChanged(BR.canRelaunch)
        }

    fun relaunch() {
        canRelaunch = false
        doOnClick(invitation)
    }

    /** Returns 0 when the displayed values are the same, 1 otherwise. */
    override fun compareTo(other: PositionedItem): Int {
        // This cast throws ClassCastException when the list mixes in another item type.
        other as GodsonInvitationItem
        return if (other.email != email) {
            1
        } else if (other.canRelaunch != canRelaunch) {
            1
        } else if (other.details != details) {
            1
        } else {
            0
        }
    }
}
