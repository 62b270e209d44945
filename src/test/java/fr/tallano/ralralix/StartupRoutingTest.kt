/*
 * Follows two ways a returning user's start can end. A signed-in start with a pending account link
 * ends with home added and the account screen resumed, and it adds exactly one to the run counter.
 * A recommended version above the app's shows an update dialog, and its positive button opens the
 * store listing before the start goes on to home. The recommended-version property is cleared
 * after each test.
 */
package fr.tallano.ralralix

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.fragment.account.AccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J5 startup completion routing and J10 suggested update dialog, from the launcher. */
class StartupRoutingTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @After
    fun noRemoteConfig() {
        System.clearProperty("remoteconfig.min_recommended_app_version")
    }

    @Test
    fun startupEndsOnHomeThenFollowsThePendingLinkAndCountsTheRun() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        // This is read before the launch, so one start should make it exactly one more.
        val runs = AppPreferences(app).getRunCounter()
        val activity = launch("ralralix://account")
        val account = { activity.supportFragmentManager.fragments.any { it is AccountFragment && it.isResumed } }
        runFor(Duration.ofSeconds(15)) { account() }
        assertTrue(account())
        // Home is checked only for isAdded because the account screen the link opened is the
        // resumed one.
        assertTrue(activity.getHomeFragment().isAdded)
        assertEquals(runs + 1, AppPreferences(app).getRunCounter())
    }

    @Test
    fun suggestedUpdateOffersTheStoreThenGoesOn() {
        System.setProperty("remoteconfig.min_recommended_app_version", "999999")
        val activity = launch()
        // A lambda, so each poll reads the latest dialog; the safe cast gives null while no
        // AlertDialog has been shown.
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        runFor(Duration.ofSeconds(15)) { dialog()?.isShowing == true }
        assertEquals(app.getString(R.string.dialog_new_app_update_message),
                dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's pending main-thread work so the store intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.data.toString())
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        assertTrue(activity.getHomeFragment().isResumed)
    }
}
