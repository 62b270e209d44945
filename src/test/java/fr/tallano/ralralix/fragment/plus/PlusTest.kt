/*
 * Drives the Plus tab through a launched activity the way a user would. Each test opens the tab by
 * its deep link and waits until the tab's fragment is resumed. It then taps views found by their
 * text or id and checks the intents the activity starts, the dialogs and toasts it shows, or the
 * URL the authentication web view loads. The private tap helper turns a label into a click on its
 * clickable ancestor and runs the main looper before reading the next started activity, so each
 * card's intent is read in the order tapped.
 */
package fr.tallano.ralralix.fragment.plus

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralralix.framework.AppConfig
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.activity.DataCollectPreferencesActivity
import fr.tallano.ralralix.activity.SiteWebViewActivity
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType
import fr.tallano.ralralix.fragment.plus.header.PlusHeaderFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J58: the cards of the Plus tab and what each hands over to; J47: the sponsorship header asks a visitor to register. */
class PlusTest : AppTest() {

    @Before
    fun notAFirstStart() {
        // Records a launch in the app preferences before any activity of the test starts.
        AppPreferences(app).onAppLaunch(null)
    }

    /** Taps the card showing [title], as a user does, and returns what it started, if anything. */
    private fun tap(activity: SingleActivity, title: String): Intent? {
        // Matches the first TextView whose whole text equals the title; a title shown nowhere
        // makes first throw NoSuchElementException.
        var card: View = views(activity.getInformationsFragment().requireView()).first { it is TextView && it.text.toString() == title }
        // Climbs the parents until a clickable view is found, so the click lands on the card
        // holding the label rather than on the label itself.
        while (!card.isClickable) card = card.parent as View
        tap(card)
        // Three idle steps of 100 ms, 300 ms of main-looper time in all, let the click's posted
        // and delayed work run before the started activity is read.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // nextStartedActivity consumes the intent, so each tap returns only what that tap started,
        // or null.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachCardHandsOverToItsScreenOrApp() {
        val activity = launch("ralralix://plus")
        // Waits up to 30 s for the Plus fragment to resume before any of its views is read.
        runFor(Duration.ofSeconds(30)) { activity.getInformationsFragment().isResumed }
        // Drops intents started during the launch, so the first tap's result is not confused with
        // them.
        shadowOf(activity).clearNextStartedActivities()
        val plus = activity.getInformationsFragment().requireView()
        assertEquals("Version " + AppConfig.getAppVersion(), plus.findViewById<TextView>(R.id.version_number).text.toString())
        // the video player shows once its card is tapped, not before
        assertFalse(plus.findViewById<View>(R.id.video).isShown)
        tap(activity, app.getString(R.string.how_to_thirty_seconds))
        val video = plus.findViewById<View>(R.id.video)
        // over the page where it is seen, its video given room
        assertTrue(video.isShown && video.getGlobalVisibleRect(Rect()) && video.findViewById<View>(R.id.video_view).height > 0)

        // The !! make a card that starts nothing fail with a NullPointerException rather than a
        // false assertion.
        assertEquals(DataCollectPreferencesActivity::class.java.name, tap(activity, "Privacy preferences")!!.component!!.className)
        val policy = tap(activity, "Privacy policy")!!
        assertEquals(SiteWebViewActivity::class.java.name to backend.baseUrl() + "/site/privacy-policy", policy.component!!.className to policy.getStringExtra("url"))
        assertEquals(backend.baseUrl() + "/site/cgu", tap(activity, "Terms of use")!!.getStringExtra("url"))
        val store = tap(activity, "Rate the app")!!
        assertEquals(Intent.ACTION_VIEW to "market://details?id=" + app.packageName, store.action to store.dataString)
        val share = tap(activity, "Share the app")!!
        assertEquals(Intent.ACTION_SEND to backend.siteUrl() + "/sponsorship", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        // Contact us starts an intent whose EXTRA_INTENT holds the mail intent itself; that inner
        // intent's body must carry the install id.
        val mail = tap(activity, "Contact us")!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf(app.getString(R.string.common_email_contact)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(AppConfig.appInstallId))

        // clearing the web cache asks first; OK clears it
        tap(activity, app.getString(R.string.clear_webview_cache_title))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the positive button's queued work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.webview_cache_cleared), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVisitorIsAskedToRegisterFromTheSponsorshipHeader() {
        val activity = launch("ralralix://plus")
        runFor(Duration.ofSeconds(30)) { activity.getInformationsFragment().isResumed }
        // single() fails if the tab hosts no header fragment or more than one.
        val header = activity.getInformationsFragment().childFragmentManager.fragments.filterIsInstance<PlusHeaderFragment>().single()
        tap(header.requireView().findViewById(R.id.button))
        // Reads the URL last loaded by the authentication web view, or an empty string while that
        // view is not in the activity.
        fun page() = activity.findViewById<WebView>(R.id.dialog_authentication_webview)?.let { shadowOf(it).lastLoadedUrl }.orEmpty()
        // Polls up to 8 s for a register page; if none comes, the assertion below fails with the
        // last URL as its message.
        runFor(Duration.ofSeconds(8)) { page().contains("register") }

        assertTrue(page(), page().contains("register") && page().contains(IGAuthenticationWebviewOriginType.SPONSORSHIP.type))
    }
}
