package fr.tallano.ralralix

/**
 * Broadcast receiver class handling the request to show the sponsorship operation dialog
 */
class SponsorshipOperationReceiver(private val owner: BaseAuthActivity) : android.content.BroadcastReceiver() {

    /**
     * Reaction on reception of broadcast action
     * @param context the context in which the receiver is running
     * @param intent received from the broadcaster. This intent may contain an action that requires showing the sponsorship dialog
     */
    override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
        // Only this exact action string shows the sponsorship dialog. Any other action received
        // here is silently ignored.
        when (intent.action) {
            "showSponsorshipOperationDialog" -> fr.tallano.ralralix.manager.InAppMessageManager.showSponsorshipDialog(owner, true)
        }
    }
}
