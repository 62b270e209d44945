package fr.tallano.ralralix

/**
 * Class to handle the click on the "close" button of the session expired dialog
 * @param owner the dialog from which the action is made
 */
internal class SessionExpiredCloseListener(private val owner: SessionExpiredDialogRunnable) : android.content.DialogInterface.OnClickListener {
    /**
     * Trigger the user disconnection process
     * @param dialog the dialog, not used here
     * @param which the index of the clicked button, not used too
     */
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        // The call has no argument, unlike the login button's true. Startup completes only when
        // the owner is a SingleActivity.
        owner.owner.disconnectUser()
        (owner.owner as? SingleActivity)?.onStartupComplete()
    }
}
