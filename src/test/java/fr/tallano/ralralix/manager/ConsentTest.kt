/*
 * Covers the consent banner at home, the data-collection preferences screen and the consents the
 * app reports to the backend. Each test launches the app or the preferences activity and acts on
 * the banner or on switches. It then polls the backend's record of consents, which sent() filters
 * to this install, until the expected value arrives, and checks the stored preferences and the SDK
 * state. Batch is opted back in after each test, because one test opts it out.
 */
package fr.tallano.ralralix.manager

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.appsflyer.AppsFlyerLib
import com.batch.android.Batch
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralralix.framework.AppConfig
import com.ralralix.framework.preferences.AppPrefs
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.RalraLixApplication
import fr.tallano.ralralix.activity.DataCollectPreferencesActivity
import fr.tallano.ralralix.helper.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J54 consent banner, J55 data-collection preferences, J56 SDKs started by consent, J57 push-consent sync. */
class ConsentTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /** The consents the stand-in received from this install, by name, the last one winning. */
    private fun sent(): Map<String, Any?> = backend.consents().filter { it["installId"] == AppConfig.appInstallId }
            .associate { it["name"] as String to it["value"] }

    /**
     * Launches home, waits up to 15 s for it to resume and fails unless the banner is visible;
     * returns the activity.
     */
    private fun bannerShownAtHome() = launch().also { activity ->
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.userConsent).visibility)
    }

    @Test
    fun acceptingTheBannerStartsTheSdksAndSendsTheConsents() {
        val activity = bannerShownAtHome()
        // Rounded down to the whole second, so a stored time with its milliseconds dropped still
        // falls in the range.
        val before = System.currentTimeMillis() / 1000 * 1000
        tap(activity.findViewById(R.id.dialog_user_consent_close_button))
        // Facebook's true is polled as the sign that the consents were sent; the other names are
        // checked after.
        runFor(Duration.ofSeconds(10)) { sent()["Facebook"] == true }
        // the consent time, from which the banner asks again after 390 days
        assertTrue(AppPreferences(app).userConsentLastShown in before..System.currentTimeMillis())

        assertEquals(View.GONE, activity.findViewById<View>(R.id.userConsent).visibility)
        // Each of the six SDK names must be reported as accepted; the name serves as the assertion
        // message.
        for (name in listOf("Facebook", "Google", "Firebase Analytics", "AppsFlyer", "Batch", "Fabric")) assertEquals(name, true, sent()[name])
        assertTrue(AppPreferences(app).isUserConsent)
        // The application's appEventsLogger is created once consent is given.
        assertNotNull((app as RalraLixApplication).appEventsLogger)
    }

    @Test
    fun movingOnWithoutAnsweringTheBannerCountsAsConsent() {
        val activity = bannerShownAtHome()
        // Selects another tab without touching the banner.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_categories
        runFor(Duration.ofSeconds(10)) { sent()["Google"] == true }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.userConsent).visibility)
        assertTrue(AppPreferences(app).isUserConsent)
        assertEquals(true, sent()["Google"])
    }

    @Test
    fun refusingOpensThePreferencesWhereASwitchIsSavedAndSent() {
        val activity = bannerShownAtHome()
        // The parameters button starts the preferences activity, which is built here from that
        // intent.
        tap(activity.findViewById(R.id.dialog_user_consent_parameter_button))
        val intent = shadowOf(activity).nextStartedActivity
        val prefs = Robolectric.buildActivity(DataCollectPreferencesActivity::class.java, intent).setup().get()

        tap(prefs.findViewById<View>(R.id.data_collect_google_analytics).findViewById(R.id.data_collect_switch))
        // Turning off the Firebase Analytics switch sends false for that name alone, while
        // Facebook stays true.
        runFor(Duration.ofSeconds(10)) { sent()["Firebase Analytics"] == false }

        assertFalse(AppPreferences(app).isFirebaseAnalytics)
        assertEquals(false, sent()["Firebase Analytics"])
        assertEquals(true, sent()["Facebook"])
        assertTrue(AppPreferences(app).isUserConsent)
    }

    @Test
    fun storedConsentsStartTheSdksAndSwitchingThemOffStopsThem() {
        val prefs = AppPreferences(app)
        // Consents are stored before the launch, so the app starts the SDKs at startup.
        prefs.setUserConsentV2(true)
        prefs.setFacebookActivation(true)
        prefs.setAppsFlyerActivation(true)
        AppPrefs.setBatchActivation(app, true)
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        assertNotNull((app as RalraLixApplication).appEventsLogger)

        Navigator.openDataCollectPreferences(activity, false)
        val screen = Robolectric.buildActivity(DataCollectPreferencesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Taps the switch of the given row, which toggles that SDK.
        fun switch(row: Int) = tap(screen.findViewById<View>(row).findViewById(R.id.data_collect_switch))
        // Switches off Facebook, Batch and AppsFlyer in turn, then waits for Batch's false to be
        // sent.
        for (row in listOf(R.id.data_collect_facebook, R.id.data_collect_batch, R.id.data_collect_flyer)) switch(row)
        runFor(Duration.ofSeconds(10)) { sent()["Batch"] == false }

        assertTrue(AppsFlyerLib.getInstance().isTrackingStopped)
        // J55: switched on again, AppsFlyer tracks again
        switch(R.id.data_collect_flyer)
        assertFalse(AppsFlyerLib.getInstance().isTrackingStopped)
        // With Facebook off the events logger is gone, and Batch is opted out.
        assertNull((app as RalraLixApplication).appEventsLogger)
        assertTrue(Batch.isOptedOut(app))
        assertEquals(false, sent()["Facebook"])

        // leaving says the choices apply at the app's next start: 'OK' saves and leaves, 'Cancel' stays
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your choices will apply the next time the app starts.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Here the positive button is Cancel and the negative button is OK.
        assertEquals(app.getString(R.string.common_cancel), alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        tap(alert.getButton(DialogInterface.BUTTON_NEGATIVE).also { assertEquals(app.getString(R.string.common_ok), it.text.toString()) })
        runFor(Duration.ofSeconds(5)) { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // After OK, the Facebook activation stays off in the preferences.
        assertFalse(prefs.isFacebookActivation)
    }

    @After
    fun batchBackOn() {
        // Opts Batch back in, so the opted-out state from one test does not carry into the next.
        Batch.optIn(app)
    }

    @Test
    fun startupSendsThePushPermissionWhenItDiffersFromThePreference() {
        // The push preference starts false; after launch the app sends true for Push Notifications
        // and stores it.
        assertFalse(AppPreferences(app).isPushNotification)
        val activity = launch()
        // Waits for home to resume and for a Push Notifications consent to arrive, both within the
        // same 15 s.
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed && sent().containsKey("Push Notifications") }

        assertEquals(true, sent()["Push Notifications"])
        assertTrue(AppPreferences(app).isPushNotification)
    }
}
