/*
 * Covers the payout flows of a logged-in user. The payment web page loads a logged-in url, and its
 * JavaScript bridge's success call closes it with a toast. The account card draws its balances at
 * a readable size. A user with no birth date is sent to the profile editor. A pending payout is
 * cancelled only with the right password. Each test goes through started, which logs in, launches
 * an optional link and waits for home or account. alert reads the latest dialog.
 */
package fr.tallano.ralralix.activity.user

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.activity.user.edit.EditProfileActivity
import fr.tallano.ralralix.fragment.dialog.RalraLixAskPasswordDialogFragment
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.webview.PaymentJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** J52 payout request (payment page, its bridge, the birth-date gate) and J53 cancel of a pending payout. */
class PaymentTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /**
     * Blocks on the login, then waits up to 20 s for the home or account fragment, whichever the
     * link leads to.
     */
    private fun started(login: String, key: String, link: String? = null): SingleActivity {
        UserManager.logUser(login, key, false).toBlocking().single()
        val activity = launch(link)
        runFor(Duration.ofSeconds(20)) { activity.getHomeFragment().isResumed || activity.getAccountFragment().isResumed }
        return activity
    }

    /**
     * Null if no dialog was shown or the latest one is not an AlertDialog.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun paymentPageOpensLoggedInAndItsSuccessClosesWithAMessage() {
        val activity = started("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01")
        Navigator.openPaymentWebView(activity)
        val page = Robolectric.buildActivity(PaymentWebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.payment_webview))
        runFor(Duration.ofSeconds(10)) { web.lastLoadedUrl != null }
        val url = web.lastLoadedUrl
        // The page is opened on the logged-in endpoint with the user's login and a token in the
        // query.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/site/logged?login=alice&token="))
        // Fetching that url directly must answer 200.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)

        // the page, once the payment is asked, calls the bridge
        (web.getJavascriptInterface("Android") as PaymentJsInterface).paymentSuccess()
        // The success call must finish the page within 10 s.
        runFor(Duration.ofSeconds(10)) { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals(page.getString(R.string.user_payment_webview_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAccountCardShowsTheBalancesToBePaidOut() {
        val activity = started("dana", "d4a0c1e2f3a4b5c6d7e8f9a0b1c2d3e4", "ralralix://account")
        runFor(Duration.ofSeconds(10)) { activity.findViewById<View>(R.id.validatedValue) != null }
        // the payment card's validated and pending balances are drawn at a size a user reads (12 sp at least)
        val readableSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, app.resources.displayMetrics)
        for (id in listOf(R.id.validatedValue, R.id.pendingValue)) {
            val balance = activity.findViewById<TextView>(id).text as Spanned
            // Each span's size is compared as a pixel value against the converted limit.
            val sizes = balance.getSpans(0, balance.length, AbsoluteSizeSpan::class.java).map { it.size }
            // A balance with no size span fails too, because the list must not be empty.
            assertTrue("$sizes", sizes.isNotEmpty() && sizes.all { it >= readableSize })
        }
    }

    @Test
    fun noBirthDateLeadsToTheProfileInsteadOfThePaymentPage() {
        // dana: activated, terms up to date, enough validated balance, no birth date
        val activity = started("dana", "d4a0c1e2f3a4b5c6d7e8f9a0b1c2d3e4", "ralralix://account/payment")
        // The payment link shows an alert instead of the payment page.
        runFor(Duration.ofSeconds(5)) { alert()?.isShowing == true }
        assertEquals(activity.getString(R.string.user_error_legal_majority_description),
                alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The predicate is never true, so this lets 1 s of the button's work run before the
        // started activity is read.
        runFor(Duration.ofSeconds(1)) { false }
        assertEquals(EditProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pendingPaymentIsCancelledWithThePassword() {
        val activity = started("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", "ralralix://account")
        runFor(Duration.ofSeconds(10)) { activity.findViewById<View>(R.id.cancelPaymentButton) != null }
        // Tapping the cancel button opens the password dialog; it is polled until resumed.
        tap(activity.findViewById(R.id.cancelPaymentButton))
        runFor(Duration.ofSeconds(3)) { activity.askPasswordDialog?.isResumed == true }
        val dialog: RalraLixAskPasswordDialogFragment = activity.askPasswordDialog!!

        dialog.pvField.setText("not-my-password")
        dialog.sbValidate.performClick()
        runFor(Duration.ofSeconds(10)) { alert()?.isShowing == true }
        // A wrong password is answered with the server's message, and the payout stays pending on
        // the backend.
        assertEquals("Wrong password", alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(backend.user("alice")["pendingPayment"])
        alert()!!.dismiss()

        dialog.pvField.setText("alice-pass-1")
        dialog.sbValidate.performClick()
        // The right password must clear the payout both on the backend and in the app's current
        // user.
        runFor(Duration.ofSeconds(10)) { backend.user("alice")["pendingPayment"] == null && AppState.getCurrentUser()?.getPendingPayment() == null }
        assertNull(backend.user("alice")["pendingPayment"])
        // The user stays logged in as the same login after the cancel.
        assertEquals("alice", AppState.getCurrentUser()?.getLogin())
        assertNull(AppState.getCurrentUser()?.getPendingPayment())
    }
}
