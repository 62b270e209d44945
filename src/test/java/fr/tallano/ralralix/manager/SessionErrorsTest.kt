/*
 * Feeds errors to ErrorHandler.handleError, or shifts the Joda-Time clock, and checks the dialog
 * the app shows and what its positive button does. alert() and message() read the most recent
 * dialog Robolectric recorded, so each check looks at whichever dialog appeared last. The @Before
 * records an earlier launch, and the @After puts the Joda clock back on system time after the
 * clock test.
 */
package fr.tallano.ralralix.manager

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralralix.framework.AppState
import com.ralralix.framework.exception.BadCredentialsException
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.UnknownHostException
import java.time.Duration

/**
 * J18 session expired and J19 wrong device clock: the errors the app turns into a dialog with a way out;
 * a network failure gives the network text (API error names and other errors: EditAccountTest, MerchantErrorsTest).
 */
class SessionErrorsTest : AppTest() {

    @Before
    fun notAFirstStart() {
        // Records an earlier launch, so startup does not take the first-start path.
        AppPreferences(app).onAppLaunch(null)
    }

    @After
    fun deviceClockBack() {
        // Undoes the offset set in deviceClockTenMinutesAheadLeadsToTheDateSettings.
        DateTimeUtils.setCurrentMillisSystem()
    }

    /**
     * Null when the latest dialog is not an androidx AlertDialog, and message() is then null too.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as? AlertDialog
    private fun message() = alert()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun expiredSessionLogsOutAndOffersTheLoginForm() {
        // Signs in first, so there is a session for the error to end.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }

        // A BadCredentialsException is the error that must be shown as an expired session.
        ErrorHandler.handleError(activity, BadCredentialsException("the key changed"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.common_dialog_user_session_expired), message())
        // Pressing the positive button must both clear the user and bring up the authentication
        // web view.
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(Duration.ofSeconds(10)) { AppState.getCurrentUser() == null && activity.authWebviewFragment.isResumed }

        assertNull(AppState.getCurrentUser())
        // The user's realm is cleared along with the user.
        assertNull(AppState.getUserRealm())
        assertTrue(activity.authWebviewFragment.isResumed)
    }

    @Test
    fun networkFailureShowsTheNetworkText() {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        // An UnknownHostException must map to the network error text.
        ErrorHandler.handleError(activity, UnknownHostException("no network"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.error_network), message())
    }

    @Test
    fun deviceClockTenMinutesAheadLeadsToTheDateSettings() {
        // Moves Joda's clock 600,000 ms (10 minutes) ahead of system time.
        DateTimeUtils.setCurrentMillisOffset(10 * 60 * 1000L)
        val activity = launch()
        // Only the part of the message before "%%" is compared.
        val text = app.getString(R.string.dialog_server_time_message).substringBefore("%%")
        runFor(Duration.ofSeconds(15)) { message()?.startsWith(text) == true }
        assertTrue(message()!!.startsWith(text))

        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button must start an activity with the date settings action.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
