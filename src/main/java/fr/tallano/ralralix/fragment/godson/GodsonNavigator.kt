package fr.tallano.ralralix.fragment.godson

import fr.tallano.ralralix.fragment.godson.invitation.GodsonInvitationFragment
import fr.tallano.ralralix.fragment.godson.list.GodsonListFragment

/**
 * Bound as the layout presenter; each action passes a new fragment to runOnMainThread.
 */
class GodsonNavigator(private val fragment: GodsonFragment) {

    fun openList() {
        fragment.runOnMainThread(GodsonListFragment())
    }

    fun openInvitations() {
        fragment.runOnMainThread(GodsonInvitationFragment())
    }
}
