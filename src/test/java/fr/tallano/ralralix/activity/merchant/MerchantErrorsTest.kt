/*
 * Runs three error paths of the merchant screens under Robolectric: a merchant url name the server
 * does not know, a web merchant link that matches nothing, and an offer button pressed with no
 * active network. Each test builds or launches activities from intents and polls with runFor until
 * a dialog or a state appears. Two of them detect the error through dialogText, which reads the
 * message of the latest dialog still on screen.
 */
package fr.tallano.ralralix.activity.merchant

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.RalraLixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J27 and J30 error paths: a merchant that does not exist (by url name, by web link), an offer used offline. */
class MerchantErrorsTest : AppTest() {

    /**
     * Runs before each test, so every test starts after one recorded app launch.
     */
    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /**
     * Null while no dialog exists or the latest one is no longer showing, so polling on a non-null
     * result waits for a dialog actually on screen. The text comes from the standard
     * android.R.id.message view.
     */
    private fun dialogText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun merchantUnknownToTheServerShowsAnError() {
        (app as RalraLixApplication).setNotificationsEnabled(true)
        // the intent of Navigator.openMerchantByUrlName, as search and the category lists open a merchant
        val intent = Intent(app, MerchantActivity::class.java).putExtra("urlName", "no-such-shop")
        // Built straight from the intent, so no link routing takes part.
        val page = Robolectric.buildActivity(MerchantActivity::class.java, intent).setup().get()
        runFor(Duration.ofSeconds(10)) { dialogText() != null }
        // The message must be the generic error string, not a merchant-specific one.
        assertEquals(app.getString(R.string.error_default), dialogText())
        // The title is still the app name, not a merchant name.
        assertEquals(app.getString(R.string.app_name), page.title)
    }

    @Test
    fun unknownMerchantUrlStaysOnHome() {
        // the link asks the server for a category and a merchant of that name: neither exists
        val uncaught = mutableListOf<Throwable>()
        // Every Rx error that reaches the global hook is collected here instead of being thrown,
        // so the test can check that none escaped.
        rx.plugins.RxJavaHooks.setOnError { uncaught += it }
        val home = launch(backend.baseUrl() + "/site/merchant/no-such-shop")
        runFor(Duration.ofSeconds(15)) { home.getHomeFragment().isResumed }
        // The predicate is never true, so this only lets 2 s of pending work run, giving late
        // errors time to reach the hook.
        runFor(Duration.ofSeconds(2)) { false }
        // Reset before the assertions, so a failing assertion cannot leave the hook installed for
        // later tests.
        rx.plugins.RxJavaHooks.reset()
        // an error with no handler there would end the app on a device
        assertEquals(emptyList<Throwable>(), uncaught)
        assertTrue(home.getHomeFragment().isResumed)
        // No activity was started, so the app stayed on home.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun offerUsedOfflineAsksForTheConnection() {
        // Blocks until the login completes, so the offer button acts for a logged-in user.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        launch("ralralix://merchant/id/6")
        runFor(Duration.ofSeconds(15)) { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MerchantActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.merchant_offers_recycler_view)
        runFor(Duration.ofSeconds(10)) { (list.adapter?.itemCount ?: 0) > 3 }
        // Scrolls one position at a time and idles the main looper 50 ms so the row gets bound,
        // until a bound row has a voucher code button. first() throws if no row has one.
        val row = (0 until list.adapter!!.itemCount).asSequence().mapNotNull {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.merchant_voucher_code_button)
        }.first()

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the app sees no connection when the button is pressed.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        row.performClick()
        runFor(Duration.ofSeconds(3)) { dialogText() != null }

        assertEquals(app.getString(R.string.common_connection_lost), dialogText())
        // The offer opened nothing: the dialog stands in place of the next screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
