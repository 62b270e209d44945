package fr.tallano.ralralix.fragment.installation

import android.os.Looper
import android.view.View
import android.webkit.WebView
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J6: the "how it works" tour, on a first start (its last step leads to the register form) and from its link. */
class PostInstallationTest : AppTest() {

    private fun tour(activity: SingleActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<PostInstallationFragment>().firstOrNull { it.isResumed }

    @Test
    fun firstStartTourEndsOnTheRegisterForm() {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { tour(activity) != null }
        val tour = tour(activity)!!
        repeat(4) {
            tour.requireView().findViewById<View>(R.id.nextButton).performClick()
        }
        val last = tour.childFragmentManager.fragments.filterIsInstance<PostInstallationLastStepFragment>().single()
        last.requireView().findViewById<View>(R.id.post_installation_register).performClick()

        val form = { activity.findViewById<WebView>(R.id.dialog_authentication_webview)?.let { shadowOf(it).lastLoadedUrl } }
        // the form loads a second later (a timer): the looper runs without moving the tour's animations on
        val end = System.currentTimeMillis() + 5000
        while (form()?.contains("tab=register") != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(form()!!.startsWith(backend.baseUrl()))
        assertTrue(form()!!.contains("tab=register"))
        assertTrue(activity.getHomeFragment().isAdded)
        assertFalse(AppPreferences(app).isShowPostInstall())
    }

    @Test
    fun postinstallLinkOpensTheTour() {
        AppPreferences(app).onAppLaunch(null)
        val activity = launch("ralralix://postinstall")
        runFor(Duration.ofSeconds(15)) { tour(activity) != null }
        assertTrue(tour(activity)!!.requireArguments().getBoolean("fromPlusMenu"))
    }
}
