/*
 * Drives SingleActivity through deep links under Robolectric and checks which screen, activity or
 * app state each link produces, mostly by idling the main looper until a condition holds.
 * started() opens the activity as the launcher would and waits for the home fragment. follow()
 * then delivers one link as a new intent, and settle() idles the looper until matches() accepts
 * what follow()'s got() observes. got() reports either a fragment class or an (activity class
 * name, extras) pair. The @Before records an earlier launch, and the @After clears the build token
 * and cached clock that two of the tests set.
 */
package fr.tallano.ralralix.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppInfo
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.activity.categories.CategoryDetailActivity
import fr.tallano.ralralix.adapter.viewholder.IGOpeLightView
import fr.tallano.ralralix.adapter.viewholder.IGSpecialOpView
import fr.tallano.ralralix.activity.merchant.MerchantActivity
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity
import fr.tallano.ralralix.activity.search.SearchActivity
import fr.tallano.ralralix.fragment.AuthenticationWebviewFragment
import fr.tallano.ralralix.fragment.account.AccountFragment
import fr.tallano.ralralix.fragment.categories.CategoriesFragment
import fr.tallano.ralralix.fragment.favorites.FavoritesFragment
import fr.tallano.ralralix.fragment.favorites.FavoritesUnloggedFragment
import fr.tallano.ralralix.fragment.godson.GodsonFragment
import fr.tallano.ralralix.fragment.home.HomeFragment
import fr.tallano.ralralix.fragment.installation.PostInstallationFragment
import fr.tallano.ralralix.fragment.plus.PlusFragment
import fr.tallano.ralralix.helper.DateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** J74, J24 and J15: `ralralix://` links handed to the launcher, as Android does, once startup is done. */
class DeepLinkTest : AppTest() {

    /**
     * Runs before every test: onAppLaunch(null) records a launch, so the link is followed as on a
     * later start rather than a first one.
     */
    @Before
    fun notAFirstStart() {
        // not a first start: no tour before the link is followed
        fr.tallano.ralralix.AppPreferences(app).onAppLaunch(null)
    }

    @After
    fun noTimeTravel() {
        // Clears the build token and the cached clock, so the next test starts with no token and a
        // cachedTime of 0 whatever this test set.
        AppConfig.setAppBuild(null)
        AppInfo.cachedTime = 0
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun categoriesLinkOpensTheCategoriesTab() {
        val activity = launch("ralralix://categories")
        // Waits up to 30 s for the fragment to be resumed and for its view to contain the text;
        // the asserts below then state the outcome outright.
        runFor(Duration.ofSeconds(30)) { activity.getCategoriesFragment().isResumed && texts(activity.getCategoriesFragment().requireView()).contains("Travel week") }
        assertTrue(activity.getCategoriesFragment().isResumed)
        // J24: the tab lists the operations of the stand-in's configuration
        assertTrue(texts(activity.getCategoriesFragment().requireView()).contains("Travel week"))

        // each light operation's row shows its banner across the row, in a colour that tells it from the other's
        val list = views(activity.getCategoriesFragment().requireView()).filterIsInstance<RecyclerView>().first()
        // For each adapter position, scrolls it into view and idles 100 ms so the row gets bound;
        // positions whose holder is not an IGOpeLightView give null and are dropped by mapNotNull.
        val banners = (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (list.findViewHolderForAdapterPosition(position) as? IGOpeLightView)?.let { row ->
                runFor(Duration.ofSeconds(5)) { row.ivOpeLightImage.drawable != null }
                val banner = row.ivOpeLightImage
                // The banner must be wider than 80% of its row and taller than a quarter of its
                // own width (integer division): in a 1000 px row it needs more than 800 px, and at
                // 900 px wide it must be taller than 225 px.
                assertTrue(banner.width > row.itemView.width * 0.8 && banner.height > banner.width / 4)
                // The colour sampled from the banner becomes the element kept for this row.
                middleColour(banner)
            }
        }
        // The set drops repeated colours, so this passes only when the light rows show exactly two
        // distinct colours.
        assertEquals(2, banners.toSet().size)
    }

    /** J24: an upcoming operation that starts while the tab is open takes its place among the open ones, and the list redraws. */
    @Test
    fun anOperationStartingWhileTheCategoriesTabIsOpenTakesItsPlace() {
        // the app's clock (as a test token sets it) ten seconds before the stand-in's Black Week starts ("@+30d"):
        // it replaces Summer Sales as the open operation, one row fewer
        AppInfo.cachedTime = System.currentTimeMillis() + Duration.ofDays(30).minusSeconds(10).toMillis()
        val activity = launch("ralralix://categories")
        fun tab() = activity.getCategoriesFragment()
        // The heading must be among the visible texts, not just present somewhere in the view
        // tree.
        runFor(Duration.ofSeconds(30)) { tab().isResumed && "BLACK WEEK" in visibleTexts(tab().requireView()) }
        // the user has scrolled down to the last categories when it starts
        val list = views(tab().requireView()).filterIsInstance<RecyclerView>().first()
        // Scrolls to the last index (itemCount - 1), so the row the test checks later is off
        // screen when the operation switches.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Passes once AppState's current special operation becomes Black Week, which happens while
        // the looper runs past the shifted clock.
        runFor(Duration.ofSeconds(20)) { AppState.instance.specialOp?.title == "Black Week" }

        // The test expects the open operation's row right after every upcoming and light operation
        // row: 2 upcoming and 3 light put it at position 5.
        val openRow = AppState.instance.specialOpsToCome.size + AppState.instance.specialOpLight.size
        list.scrollToPosition(openRow)
        // Gives the list 500 ms to lay out the scrolled position; an unbound position returns no
        // holder, the safe cast gives null and the assert fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Black Week", (list.findViewHolderForAdapterPosition(openRow) as? IGSpecialOpView)?.specialOp?.title)
    }

    @Test
    fun autologinLinkSignsTheUserIn() {
        // The link carries login, key and showSPI as query parameters.
        launch("ralralix://user/autologin/?login=alice&key=a1c3e5f7091b2d4f6a8c0e2f4b6d8f01&showSPI=false")
        // Waits until AppState holds a current user; the login is then compared.
        runFor(Duration.ofSeconds(20)) { AppState.getCurrentUser() != null }
        assertEquals("alice", AppState.getCurrentUser()?.getLogin())
    }

    /** The launcher started once; each link then reaches it as a new intent, as a widget or a push does. */
    private fun started(): ActivityController<SingleActivity> {
        // The same action and category the home screen launcher sends.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SingleActivity::class.java)
        // setup() takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(SingleActivity::class.java, intent).setup()
        // A resumed home fragment marks startup as done; every link after this arrives through
        // newIntent.
        runFor(Duration.ofSeconds(30)) { controller.get().getHomeFragment().isResumed }
        return controller
    }

    /** What the link opened: the started activity with its extras, or else the screen (no dialog) on top. */
    private fun follow(controller: ActivityController<SingleActivity>, link: String, expected: Any? = null): Any? {
        // Every link in a test reuses this one activity, so each starts from the screen the
        // previous link left.
        val activity = controller.get()
        // Empties the queue of started activities, so peekNextStartedActivity can only see one
        // started by this link.
        shadowOf(activity).clearNextStartedActivities()
        // Delivers the link through onNewIntent, as a widget or a push does while the activity
        // runs.
        controller.newIntent(Intent(app, SingleActivity::class.java).setData(Uri.parse(link)))
        // Reports a started activity as its class name paired with a map of its extras; otherwise
        // it reports the class of the last visible fragment that is not a dialog, or null.
        fun got(): Any? = shadowOf(activity).peekNextStartedActivity()?.let { started ->
            started.component?.className to (started.extras?.keySet()?.associateWith { started.extras!!.get(it) } ?: emptyMap())
        } ?: activity.supportFragmentManager.fragments.lastOrNull { it.isVisible && it !is DialogFragment }?.javaClass
        // Idles until the observation matches, at most 10 s; the last observation is returned even
        // without a match so the caller can report it.
        settle { matches(got(), expected) }
        return got()
    }

    /** Runs the main looper until [done], 10 s at most (a link may wait on the backend). */
    private fun settle(done: () -> Boolean) {
        // The 10 s deadline is wall-clock time; each round advances the looper 100 ms and sleeps
        // 20 ms so work on other threads can progress.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Two pairs match when the class names are equal and every expected extra is present with an
     * equal value; extras not listed are ignored, so {merchantId=6} matches {merchantId=6, x=1}.
     * Anything else must be equal outright, so a fragment class must be exactly the one expected.
     */
    private fun matches(got: Any?, expected: Any?) =
        if (got is Pair<*, *> && expected is Pair<*, *>) got.first == expected.first
                && (expected.second as Map<*, *>).all { (k, v) -> (got.second as Map<*, *>)[k] == v }
        else got == expected

    /**
     * Builds the (class name, extras) pair that follow() compares against.
     */
    private fun opens(activity: Class<out Activity>, vararg extras: Pair<String, Any>) =
        activity.name to extras.toMap()

    @Test
    fun eachLinkOpensItsScreenForASignedInUser() {
        // Signs the user in before startup, blocking on the Rx observable until login completes.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val controller = started()
        val table = listOf(
            "ralralix://categories/id/901" to CategoriesFragment::class.java,
            "ralralix://account/favorites/wishes" to FavoritesFragment::class.java,
            "ralralix://selection/recommended" to HomeFragment::class.java,
            "ralralix://specialOp/900" to CategoriesFragment::class.java,
            "ralralix://plus" to PlusFragment::class.java,
            "ralralix://account/favorites" to FavoritesFragment::class.java,
            "ralralix://sponsorship" to PlusFragment::class.java,
            "ralralix://account" to AccountFragment::class.java,
            "ralralix://selection/featured" to HomeFragment::class.java,
            "ralralix://account/orders" to AccountFragment::class.java,
            "ralralix://account/favorites/merchants" to FavoritesFragment::class.java,
            "ralralix://account/godsons" to GodsonFragment::class.java,
            "ralralix://categories" to CategoriesFragment::class.java,
            "ralralix://account/sponsorshipInvitations" to GodsonFragment::class.java,
            "ralralix://postinstall" to PostInstallationFragment::class.java,
            "ralralix://categories/subcategoryId/902" to opens(CategoryDetailActivity::class.java, "categoryId" to 902, "categoryType" to "standard"),
            "ralralix://specialOpLight/801" to opens(CategoryDetailActivity::class.java, "categoryId" to 801, "categoryType" to "light-operation"),
            "ralralix://merchant/id/6" to opens(MerchantActivity::class.java, "merchantId" to 6),
            backend.baseUrl() + "/site/merchant/bitcraft" to opens(MerchantActivity::class.java, "merchantId" to 6),
            "ralralix://search" to opens(SearchActivity::class.java),
            "ralralix://featured/id/2" to opens(MerchantWebViewActivity::class.java, "merchantId" to 5, "voucherId" to 7, "meaId" to 2)
        )
        // Follows each link in table order and keeps only the mismatches as "link -> got" strings,
        // so one assert lists every failing link.
        val wrong = table.mapNotNull { (link, expected) ->
            val got = follow(controller, link, expected)
            if (matches(got, expected)) null else "$link -> $got"
        }
        assertEquals(emptyList<String>(), wrong)
    }

    @Test
    fun signInLinksOpenTheAuthenticationPageForAVisitor() {
        val controller = started()
        // A visitor has no session, so each of these links must bring up the authentication web
        // view.
        for (link in listOf("ralralix://user/login", "ralralix://user/register", "ralralix://account/payment")) {
            fun authPage() = controller.get().supportFragmentManager.fragments.any { it is AuthenticationWebviewFragment && it.isAdded }
            controller.newIntent(Intent(app, SingleActivity::class.java).setData(Uri.parse(link)))
            settle { authPage() }
            assertTrue(link, authPage())
            // Closes the connection dialog, so the next link starts without it.
            controller.get().dismissConnectionDialog(false)
        }
    }

    /** J35/J5: with the signed-out favourites open, a link to one of its tabs leaves the visitor there. */
    @Test
    fun aFavouritesTabLinkLeavesAVisitorOnTheSignedOutFavourites() {
        val controller = started()
        // Opens the signed-out favourites first; the link to one of their tabs follows.
        follow(controller, "ralralix://account/favorites", FavoritesFragment::class.java)
        assertEquals(FavoritesFragment::class.java, follow(controller, "ralralix://account/favorites/wishes", FavoritesFragment::class.java))
        // The favourites screen's inner page must still be the signed-out one.
        assertTrue(controller.get().getFavoritesFragment().currentFragment is FavoritesUnloggedFragment)
    }

    /** J74 test token ("time travel"): the token is kept for the API, its date becomes the app's clock, the app restarts. */
    @Test
    fun testTokenLinkSetsTheAppClockAndRestarts() {
        // substitutionDate is the value the app turns into its clock.
        val payload = """{"exp":4102444800,"data":{"substitutionDate":"2030-06-01 09:30"}}"""
        // Three dot-separated segments; the middle one is the payload in Base64 with no line wraps
        // or padding.
        val token = "e30." + Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP or Base64.NO_PADDING) + ".sig"
        val controller = started()

        // An empty map of expected extras matches any extras, so only a restart of SingleActivity
        // is required.
        val restart = follow(controller, "ralralix://home?ttt=$token&from=qa", SingleActivity::class.java.name to emptyMap<String, Any>())

        assertEquals(SingleActivity::class.java.name, (restart as Pair<*, *>).first)
        assertEquals(token, AppConfig.appBuild)
        // The cached clock must equal the payload's date parsed with the same pattern.
        assertEquals(DateUtils.parseDate("2030-06-01 09:30", "yyyy-MM-dd HH:mm").time, AppInfo.cachedTime)
    }
}
