package fr.tallano.ralralix

/**
 * Runnable to replace the authentication fragment webview
 * @param owner the activity which come from
 */
internal class ReplaceFragmentRunnable(private val owner: BaseAuthActivity) : Runnable {
    /**
     * Effectively replace the fragment
     */
    override fun run() {
        val ft = owner.supportFragmentManager.beginTransaction()
        // Animations are set before replace so that they apply to this replace operation.
        ft.setCustomAnimations(R.anim.translate_bottom_to_up_entry, R.anim.translate_bottom_to_up_exit)
        val view = owner.authWebviewFragment
        ft.replace(R.id.ralralix_abstract_authentication_webview, view)
        ft.commit()
    }
}
