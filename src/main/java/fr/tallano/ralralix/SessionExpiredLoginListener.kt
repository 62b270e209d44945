package fr.tallano.ralralix

/**
 * Class to handle the case where the user clicks the "Login" button of the session expired dialog, thus destroying the user session
 * @param owner the dialog from wich the action is made
 */
internal class SessionExpiredLoginListener(private val owner: SessionExpiredDialogRunnable) : android.content.DialogInterface.OnClickListener {
    /**
     * Trigger the user disconnection process
     * @param dialog the dialog, not used here
     * @param which the index of the clicked button, not used too
     */
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        // This differs from the close button only by passing true. Only a SingleActivity owner
        // also completes startup.
        owner.owner.disconnectUser(true)
        (owner.owner as? SingleActivity)?.onStartupComplete()
    }
}
