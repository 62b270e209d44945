package fr.tallano.ralralix

/**
 * Connexion option click on the dialog
 * @param owner the activity from which options dialog is clicked
 * @param email the email to log in
 */
internal class LoginClickListener(private val owner: BaseAuthActivity, private val email: String) : android.view.View.OnClickListener {
    /**
     * Process the associated action
     * @param v the view where id made the click (not used)
     */
    override fun onClick(v: android.view.View?) {
        // The choice dialog is closed before the webview opens. If it is already gone, nothing is
        // dismissed.
        owner.choiceDialog?.dismiss()
        owner.showAuthenticationWebview(email, "login")
    }
}
