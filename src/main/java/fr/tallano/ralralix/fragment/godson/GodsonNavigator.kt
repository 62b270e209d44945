package fr.tallano.ralralix.fragment.godson

import fr.tallano.ralralix.fragment.godson.invitation.GodsonInvitationFragment
import fr.tallano.ralralix.fragment.godson.list.GodsonListFragment

/**
 * Bound as the layout presenter; each action navigates to a new fragment.
 */
class GodsonNavigator(private val fragment: GodsonFragment) {

    fun openList() {
        fragment.navigateTo(GodsonListFragment())
    }

    fun openInvitations() {
        fragment.navigateTo(GodsonInvitationFragment())
    }
}
