package fr.tallano.ralralix.fragment.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import com.ralralix.framework.network.client.FeaturedObjectClient
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J21 home tab (featured / for you, paging), J22 use an offer from it, J23 in-app messages on tab changes. */
class HomeTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    private fun home(link: String? = null): SingleActivity {
        val activity = launch(link)
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        return activity
    }

    /** The list of the home tab's page [page] (0 featured, 1 for you), once it holds offers. */
    private fun list(activity: SingleActivity, page: Int): RecyclerView {
        val pager = activity.getHomeFragment().requireView().findViewById<ViewPager>(R.id.viewPager)
        val fragment = activity.getHomeFragment().childFragmentManager.fragments.first().childFragmentManager.fragments
                .first { if (page == 0) it is FeaturedOffersFragment else it is ForYouFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        runFor(Duration.ofSeconds(10)) { pager.currentItem == page && (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun recommendedLinkOpensTheForYouTabWhichLoadsMorePages() {
        val activity = home("ralralix://selection/recommended")
        assertEquals(1, activity.getHomeFragment().requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        val list = list(activity, 1)
        assertEquals(10, list.adapter!!.itemCount)
        // the end of the list asks for the next page
        list.scrollToPosition(9)
        runFor(Duration.ofSeconds(10)) { list.adapter!!.itemCount > 10 }
        assertTrue(list.adapter!!.itemCount > 10)
        // a product offer names its merchant
        assertTrue("Atelier Nova" in visibleTexts(card(activity, 1, "10% off the new collection")))
    }

    /** The card of page [page] that shows [title], scrolled into view: the list shows placeholders until its offers are in. */
    private fun card(activity: SingleActivity, page: Int, title: String): View {
        val list = list(activity, page)
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            (0 until list.adapter!!.itemCount).asSequence().mapNotNull {
                list.scrollToPosition(it)
                settle()
                list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> title in texts(v) }
            }.firstOrNull()?.let { return it }
            assertTrue("no card '$title'", System.currentTimeMillis() < end)
        }
    }

    private fun tapCard(activity: SingleActivity, title: String) = card(activity, 0, title).performClick()

    /** Lets the main looper run the next frames (layout, fragment transactions). */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun offerTappedByAVisitorAsksToLogIn() {
        val activity = home()
        // the offer shows its merchant's logo
        val card = card(activity, 0, "Plan at 9.99 EUR")
        val logo = card.findViewById<View>(R.id.featured_object_merchant_logo)
        assertTrue(logo.isShown && logo.height >= 24 * app.resources.displayMetrics.density)
        card.performClick()
        runFor(Duration.ofSeconds(5)) { activity.supportFragmentManager.findFragmentByTag("fragment_dialog_choice") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("fragment_dialog_choice"))
    }

    /** The tab loads its offers twice for a user (on resume, and when the user is in): the second load may find only the old offers the first has stored so far. */
    @Test
    fun homeSpacesShowWhenOnlyTheOldOffersAreStored() {
        FeaturedObjectClient.getOldFeaturedObjects(arrayOf(FeaturedObjectSpace.FeaturedRalralix.space, FeaturedObjectSpace.Graal.space))
                .flatMap { FeaturedDao.justFeatured(it) }.toBlocking().single()
        assertNotNull(card(home(), 0, "Plan at 9.99 EUR"))
    }

    @Test
    fun offerTappedByAUserOpensTheMerchant() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = home()
        tapCard(activity, "Plan at 9.99 EUR")
        runFor(Duration.ofSeconds(5)) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MerchantWebViewActivity::class.java.name, intent?.component?.className)
        assertEquals(5, intent.getIntExtra("merchantId", 0))
    }

    @Test
    fun merchantCardTappedByAUserOpensTheMerchant() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = home()
        tapCard(activity, "8 % cashback") // Nuit Douce's card
        runFor(Duration.ofSeconds(5)) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MerchantWebViewActivity::class.java.name, intent?.component?.className)
        assertEquals(7, intent.getIntExtra("merchantId", 0))
    }

    @Test
    fun tabChangesShowTheOperationMessageOnceEveryTenScreens() {
        val activity = home()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val shownAt = mutableListOf<Int>()
        for (i in 1..30) {
            tabs.selectedItemId = if (i % 2 == 1) R.id.navigation_categories else R.id.navigation_home
            settle()
            activity.supportFragmentManager.findFragmentByTag("special_op_dialog")?.let {
                shownAt += i
                (it as DialogFragment).dismissAllowingStateLoss()
                // the operation seen was an earlier one: the current one is due again
                AppPreferences(app).setSpecialOperationToShowDate("2000-01-01T00:00:00+0000")
                settle()
            }
        }
        // one message every ten screens once one was shown: the message's own screen and nine tabs
        assertTrue(shownAt.size >= 2)
        assertEquals(9, shownAt[1] - shownAt[0])
    }
}
