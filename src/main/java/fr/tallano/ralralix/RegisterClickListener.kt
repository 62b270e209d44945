package fr.tallano.ralralix

/**
 * Registration option click on choice dialog
 * @param owner activity from where the option is clicked
 * @param email the email to register
 */
internal class RegisterClickListener(private val owner: BaseAuthActivity, private val email: String) : android.view.View.OnClickListener {
    /**
     * The option is clicked
     * @param v the view on which the click is made (not used)
     */
    override fun onClick(v: android.view.View?) {
        // Same as the login option, except for the mode. The choice dialog is closed first, then
        // the register webview opens.
        owner.choiceDialog?.dismiss()
        owner.showAuthenticationWebview(email, "register")
    }
}
