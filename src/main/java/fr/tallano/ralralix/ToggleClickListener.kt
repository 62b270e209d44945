package fr.tallano.ralralix

/**
 * Class to manage the dialog closing by a user click on the close button
 * @param owner the activity where the user made the click
 */
internal class ToggleClickListener(private val owner: BaseAuthActivity) : android.view.View.OnClickListener {
    /**
     * The user has made a click action on the "Close dialog" button => close the authentication webview
     * @param v the view on wich the click is made
     */
    override fun onClick(v: android.view.View?) = owner.dismissConnectionDialog()
}
