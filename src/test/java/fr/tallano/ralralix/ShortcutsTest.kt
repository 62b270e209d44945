package fr.tallano.ralralix

import android.content.pm.ShortcutManager
import fr.tallano.ralralix.webview.AuthenticationJsInterface
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.time.Duration

/** J2: the launcher's app shortcuts follow the session: after the start, a login and a logout. */
class ShortcutsTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    private fun links() = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
            .sortedBy { it.rank }.map { it.intent!!.data.toString() }

    @Test
    fun shortcutsFollowTheSession() {
        val loggedOut = listOf("ralralix://search", "ralralix://categories", "ralralix://user/login")
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed && links().isNotEmpty() }
        assertEquals(loggedOut, links())

        // the login form of the auth web view hands the signed-in user to the app's JS bridge
        activity.showAuthenticationWebview("account", "login")
        runFor(Duration.ofSeconds(5)) { activity.authWebviewFragment.isAdded }
        AuthenticationJsInterface(activity.authWebviewFragment).loggedUser("\"email\",\"a1c3e5f7091b2d4f6a8c0e2f4b6d8f01\",\"alice\"")
        runFor(Duration.ofSeconds(15)) { "ralralix://account" in links() }
        assertEquals(listOf("ralralix://search", "ralralix://sponsorship", "ralralix://account"), links())

        activity.disconnectUser()
        runFor(Duration.ofSeconds(10)) { "ralralix://user/login" in links() }
        assertEquals(loggedOut, links())
    }
}
