package fr.tallano.ralralix.fragment.installation

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.airbnb.lottie.LottieAnimationView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.helper.AnimationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J6: the "how it works" tour, on a first start (its last step leads to the register form, or a signed-in user closes it) and from its link. */
class PostInstallationTest : AppTest() {

    private fun tour(activity: SingleActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<PostInstallationFragment>().firstOrNull { it.isResumed }

    /** Lets [view] finish its fade-in. */
    private fun awaitShown(view: View) = repeat(20) { if (!view.isShown) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** Taps the intro's discover button and returns next, once shown. */
    private fun discover(tour: PostInstallationFragment): View {
        tap(tour.childFragmentManager.fragments.filterIsInstance<PostInstallationFirstStepFragment>().single().requireView().findViewById(R.id.post_installation_discover))
        return tour.requireView().findViewById<View>(R.id.nextButton).also { awaitShown(it) }
    }

    /** A first start's tour, moved on to its third step. */
    private fun atTheThirdStep(): PostInstallationFragment {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { tour(activity) != null }
        val tour = tour(activity)!!
        val next = discover(tour)
        repeat(2) { tap(next) }
        return tour
    }

    /** A later start opens on the home, not on the tour again. */
    private fun assertALaterStartLandsOnTheHome() {
        val later = launch()
        runFor(Duration.ofSeconds(15)) { later.getHomeFragment().isResumed || tour(later) != null }
        assertTrue(later.getHomeFragment().isResumed)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstStartTourEndsOnTheRegisterForm() {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { tour(activity) != null }
        val tour = tour(activity)!!
        // the intro's discover button, then next through the three steps
        val next = discover(tour)
        // the steps' dots show, the current one whole
        assertTrue(dotsShow(activity.window.decorView, tour.requireView().findViewById(R.id.pagerDotIndicator)))
        repeat(3) { tap(next) }
        val last = tour.childFragmentManager.fragments.filterIsInstance<PostInstallationLastStepFragment>().single()
        tap(last.requireView().findViewById(R.id.post_installation_register))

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
    fun aSignedInUserClosesTheTourOnItsLastPage() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val tour = atTheThirdStep()
        val close = tour.requireView().findViewById<View>(R.id.stepCloseButton)
        awaitShown(close)
        tap(close)
        assertALaterStartLandsOnTheHome()
    }

    @Test
    fun aCancelledWayBackToTheFourthStepLeavesTheAnimationAtNormalSpeed() {
        val tour = atTheThirdStep()
        // dragged back onto the fourth step, its segment plays in reverse; the tour's return to its start cancels it
        val animation = tour.requireView().findViewById<LottieAnimationView>(R.id.animation)
        tour.childFragmentManager.fragments.filterIsInstance<PostInstallationFourthFragment>().single()
                .onViewShown(animation, AnimationHelper.frames1101To1425.y + 100)
        animation.cancelAnimation()

        assertEquals(1f, animation.speed)
    }

    @Test
    fun postinstallLinkOpensTheTour() {
        AppPreferences(app).onAppLaunch(null)
        val activity = launch("ralralix://postinstall")
        runFor(Duration.ofSeconds(15)) { tour(activity) != null }
        assertTrue(tour(activity)!!.requireArguments().getBoolean("fromPlusMenu"))
        // left with Back
        activity.onBackPressed()
        assertALaterStartLandsOnTheHome()
    }
}
