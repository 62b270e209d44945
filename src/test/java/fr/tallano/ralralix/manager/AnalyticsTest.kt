package fr.tallano.ralralix.manager

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * J64: the screen the user opens is tracked in the analytics SDKs the app calls, here the Batch and
 * Answers stand-ins (Firebase Analytics has no measurement service under the host).
 */
class AnalyticsTest : AppTest() {

    @Before
    fun consentGiven() {
        AppPreferences(app).onAppLaunch(null)
        AppPreferences(app).setUserConsentV2(true)
        AppPreferences(app).setFabricActivation(true)
    }

    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) }

    @Test
    fun openingATabTracksItsScreen() {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        ShadowLog.clear()

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_plus
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(logged("Batch", "event apps_screen: informations"))
        assertTrue(logged("Answers", "contentName=informations, contentType=Screen"))
    }
}
