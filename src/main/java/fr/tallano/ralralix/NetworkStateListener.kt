package fr.tallano.ralralix

import fr.tallano.ralralix.receiver.NetworkStateReceiver

/**
 * Forwards connectivity changes to the activity: losing the network ends the session and shows the
 * offline state; getting it back starts the session again and, if the activity had gone offline,
 * refreshes its content.
 */
internal class NetworkStateListener(private val owner: BaseAuthActivity) : NetworkStateReceiver.NetworkStateReceiverListener {
    override fun onNetworkAvailable() {
        owner.onSessionStarted()
        if (!owner.resumeCheckPending) {
            owner.resumeCheckPending = true
            owner.refreshContent()
        }
    }

    override fun onNetworkUnavailable() {
        owner.resumeCheckPending = false
        owner.onSessionEnded()
        owner.handleOfflineState()
    }
}
