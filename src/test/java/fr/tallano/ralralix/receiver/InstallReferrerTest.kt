/*
 * Sends the store's install-referrer broadcast, checks that AppPreferences keeps the godfather
 * value, and then checks that the register link's web form URL carries it. The launch is recorded
 * only after the broadcast, and the register link is followed only after that.
 */
package fr.tallano.ralralix.receiver

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J8: the store's install-referrer broadcast keeps the godfather (af_sub2), which the register form then carries. */
class InstallReferrerTest : AppTest() {

    @Test
    fun referrerBroadcastReachesTheRegisterForm() {
        // The referrer is URL-encoded: %3D is "=" and %26 is "&", so it decodes to
        // af_sub1=newsletter&af_sub2=4242.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
                .putExtra("referrer", "af_sub1%3Dnewsletter%26af_sub2%3D4242"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4242", AppPreferences(app).getGodfather())

        // Records an earlier launch only after the broadcast, so the link is followed as on a
        // later start.
        AppPreferences(app).onAppLaunch(null)
        val activity = launch("ralralix://user/register")
        // The URL last loaded into the authentication web view, or null while that view does not
        // exist.
        val form = { activity.findViewById<WebView>(R.id.dialog_authentication_webview)?.let { shadowOf(it).lastLoadedUrl } }
        runFor(Duration.ofSeconds(20)) { form()?.contains("godfather") == true }
        assertTrue(form()!!.contains("godfather=4242"))
    }
}
