package fr.tallano.ralralix

/**
 * Runnable associated to the dialog message displaying to the user that its session has expired and needs to log in again
 */
internal class SessionExpiredDialogRunnable(val owner: BaseAuthActivity) : Runnable {
    /**
     * Effectively create and show the dialog
     */
    override fun run() {
        fr.tallano.ralralix.manager.AnalyticsTracker.getInstance(owner).trackScreen(owner, "alert - expired session")
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(owner, R.style.AppDialogTheme)
        // The dialog is created first, so the message and buttons are set on the dialog itself
        // before show.
        val builder = alertDialogBuilder.create()
        builder.setMessage(owner.getString(R.string.common_dialog_user_session_expired))
        // Back or an outside tap cannot close it. The user must pick a button, and both buttons
        // disconnect.
        builder.setCancelable(false)
        builder.setButton(android.content.DialogInterface.BUTTON_POSITIVE, owner.getString(R.string.common_login), SessionExpiredLoginListener(this))
        builder.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, owner.getString(R.string.common_close), SessionExpiredCloseListener(this))
        builder.show()
    }
}
