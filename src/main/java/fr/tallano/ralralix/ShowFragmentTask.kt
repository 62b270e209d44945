package fr.tallano.ralralix

import android.view.View

/**
 * Takes the authentication webview fragment off the screen and hides its container. With toHome, a
 * SingleActivity then shows its home tab.
 * @param owner the activity showing the webview
 * @param toHome whether to go back to the home tab afterwards
 */
internal class ShowFragmentTask(private val owner: BaseAuthActivity, private val toHome: Boolean) : Runnable {
    override fun run() {
        val ft = owner.supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.translate_bottom_to_up_entry, R.anim.translate_bottom_to_up_exit)
        ft.remove(owner.authWebviewFragment)
        ft.commit()
        owner.authWebviewContainer?.visibility = View.GONE
        owner.webviewDisplayed = false
        if (toHome && owner is SingleActivity) {
            owner.navigateToFragment(owner.getHomeFragment())
        }
    }
}
