/*
 * Launches the app against the test backend and drives the checks that run before a favourite or
 * merchant action. A signed-out user gets a choice dialog leading to login, an inactive account an
 * alert offering to resend the activation mail, and an account with outdated terms an alert
 * leading to the terms page. Each test may log in through UserManager before launching, waits for
 * the home fragment to resume, triggers the action, reads the resulting dialog and then checks its
 * effect on the backend's mails or user record.
 */
package fr.tallano.ralralix

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.activity.SiteWebViewActivity
import fr.tallano.ralralix.fragment.dialog.ChoiceDialogFragment
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Gates before an action: J13 login required, J14 account not activated (resend), J16 terms out of date (accept). */
class LoginGateTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /**
     * Logging in before launch means the activity starts with the session already set; a login
     * without a key fails at key!!. The wait gives the home fragment up to 15 seconds to resume.
     */
    private fun started(login: String? = null, key: String? = null): SingleActivity {
        login?.let { UserManager.logUser(it, key!!, false).toBlocking().single() }
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        return activity
    }

    /**
     * A heart for merchant id 6 that is never placed in a layout; the actions under test read only
     * its target.
     */
    private fun heart(activity: SingleActivity) = FavoriteButtonView(activity, null).apply { setTarget(Merchant().apply { id = 6 }) }

    /**
     * Idling the main looper first lets a posted dialog show; the cast fails if the latest dialog
     * is not an AlertDialog.
     */
    private fun alert(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun loggedOutHeartAsksToLogInOrRegister() {
        val activity = started()
        activity.toggleFavoriteMerchant(heart(activity), false)
        // Idling lets the dialog fragment's transaction commit, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val choice = activity.supportFragmentManager.findFragmentByTag("fragment_dialog_choice") as ChoiceDialogFragment
        val view = choice.requireView()
        assertEquals(app.getString(R.string.common_login), view.findViewById<TextView>(R.id.dialog_choice_btn_no).text.toString())
        assertEquals(app.getString(R.string.common_register), view.findViewById<TextView>(R.id.dialog_choice_btn_yes).text.toString())
        assertEquals(app.getString(R.string.common_later), view.findViewById<TextView>(R.id.dialog_choice_cancel).text.toString())

        // The button with the login label is the no button, so clicking it must bring up the auth
        // web view fragment.
        view.findViewById<View>(R.id.dialog_choice_btn_no).performClick()
        runFor(Duration.ofSeconds(5)) { activity.authWebviewFragment.isResumed }
        assertTrue(activity.authWebviewFragment.isResumed)
    }

    @Test
    fun inactiveAccountResendsTheActivationMail() {
        val activity = started("bob", "b0b2c4d6e8f00a1b2c3d4e5f60718293")
        // Counting the mails first lets the wait detect a new one rather than any sent earlier.
        val mails = backend.mails().size
        activity.toggleFavoriteMerchant(heart(activity), false)
        val dialog = alert()
        assertEquals(app.getString(R.string.common_dialog_unactive_account), message(dialog))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(Duration.ofSeconds(10)) { backend.mails().size > mails }
        assertEquals(backend.user("bob")["email"], backend.mails().last()["to"])
        assertEquals("Activate your account", backend.mails().last()["subject"])
    }

    @Test
    fun outdatedTermsAreAcceptedOnTheTermsPage() {
        val activity = started("chloe", "c4c10e0a9b8c7d6e5f4a3b2c1d0e9f87")
        activity.requireLoginForMerchant(Merchant().apply { id = 1 })
        val dialog = alert()
        assertEquals(app.getString(R.string.common_alert_terms_updated), message(dialog))
        // the button that opens the terms is named for them, the other one puts off
        assertEquals(app.getString(R.string.common_later), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The negative button is the one that opens the terms, while the positive one postpones.
        assertEquals(app.getString(R.string.plus_cgu), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        // The click starts SiteWebViewActivity with a terms extra; Robolectric only records the
        // intent, so the test builds that activity from it itself.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertTrue(intent.getBooleanExtra("terms", false))
        val terms = Robolectric.buildActivity(SiteWebViewActivity::class.java, intent).setup().get()
        terms.findViewById<View>(R.id.site_webview_new_terms_accept).performClick()
        runFor(Duration.ofSeconds(10)) { terms.isFinishing }
        // Accepting must give this account the same terms version as the first test account, whose
        // terms are current.
        assertEquals(backend.user("alice")["cguVersion"], backend.user("chloe")["cguVersion"])
    }
}
