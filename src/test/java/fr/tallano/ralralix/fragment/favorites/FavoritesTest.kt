/*
 * Tests the favourites tab in three states. A visitor is shown the unlogged fragment, whose
 * register button loads the sign-up page in the authentication webview. For a signed-in user, the
 * merchants link opens a merchant tab nested in the logged fragment: the test checks the
 * favourites and suggestions, adds a merchant through toggleFavoriteMerchant, selects two tiles in
 * action mode and deletes them on the server. The wishes link opens the wishlist page, whose two
 * lists are checked before an offer is hearted from outside the tab.
 */
package fr.tallano.ralralix.fragment.favorites

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.voucher.dao.Voucher
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.adapter.viewholder.IGMerchantFavoriteView
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J35 favourites tab, J36 favourite merchants (suggestions, delete several), J37 wishlist. */
class FavoritesTest : AppTest() {

    /**
     * Counts one launch before each test, so the app does not open as a first start.
     */
    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    private fun favourites(activity: SingleActivity) = activity.getFavoritesFragment()

    @Test
    fun aVisitorIsAskedToRegister() {
        val activity = launch("ralralix://account/favorites")
        runFor(Duration.ofSeconds(30)) { favourites(activity).isResumed }
        // For a visitor, the favourites fragment's current child is the unlogged one.
        val unlogged = favourites(activity).currentFragment
        assertTrue(unlogged is FavoritesUnloggedFragment)

        tap(unlogged.requireView().findViewById(R.id.favorites_unlogged_register))
        // Last URL loaded in the authentication webview, or an empty text when no webview is
        // shown, so the wait keeps polling.
        fun page() = activity.findViewById<WebView>(R.id.dialog_authentication_webview)?.let { shadowOf(it).lastLoadedUrl }.orEmpty()
        runFor(Duration.ofSeconds(8)) { page().contains("register") }

        // the sign-up page, from the favourites origin
        assertTrue(page(), page().contains("register") && page().contains(IGAuthenticationWebviewOriginType.FAVORITES.type))
    }

    @Test
    fun favouriteMerchantsAreListedWithSuggestionsAndSeveralAreDeletedOnTheServer() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch("ralralix://account/favorites/merchants")
        runFor(Duration.ofSeconds(30)) { favourites(activity).isResumed }
        // The merchant tab is nested twice: favourites, then the logged fragment, then the tab;
        // single() fails unless exactly one of each exists.
        val tab = favourites(activity).childFragmentManager.fragments.filterIsInstance<FavoritesLoggedFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<FavoritesTabMerchantFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.favorite_merchants)
        runFor(Duration.ofSeconds(20)) { visibleTexts(list).containsAll(listOf("Atelier Nova", "Ondephone", "Panier Frais")) }
        // J36: the three favourites, then suggested merchants under their header
        assertEquals(listOf("Atelier Nova", "Ondephone", "Panier Frais"), visibleTexts(list).filter { it in listOf("Atelier Nova", "Ondephone", "Panier Frais") })
        // More than four items means rows beyond the three favourites and one more row, which is
        // where suggestions come in.
        assertTrue(list.adapter!!.itemCount > 4)

        // J38: a heart elsewhere (Maison Clair) reaches the open tab
        activity.toggleFavoriteMerchant(FavoriteButtonView(activity, null).apply { setTarget(Merchant().apply { id = 3 }) }, false)
        runFor(Duration.ofSeconds(20)) { "Maison Clair" in visibleTexts(list) }
        assertTrue("Maison Clair" in visibleTexts(list))

        // a long press on a shown favourite starts the edit mode, a tap adds a second one, delete sends the rest
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row must be visible and laid out, or the long press would act on no row.
        assertTrue(first.isShown && first.height > 0)
        // The long press starts action mode with row 0 selected, and the tap below adds row 1.
        first.performLongClick()
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        // the picked tile looks picked, its white name and cashback read on it (over the white list)
        val picked = list.findViewHolderForAdapterPosition(1) as IGMerchantFavoriteView
        // compositeColors lays the card's possibly translucent colour over white, giving the
        // colour the tile actually shows.
        val tile = ColorUtils.compositeColors((picked.cardView.background as ColorDrawable).color, Color.WHITE)
        assertTrue(reads(picked.merchantName.currentTextColor, tile) && reads(picked.cashback.currentTextColor, tile))
        // Runs the delete item of the action mode's menu.
        activity.actionMode!!.menu.performIdentifierAction(R.id.actions_merchants_delete_favorites, 0)
        @Suppress("UNCHECKED_CAST")
        fun onServer() = (backend.user("alice")["favorites"] as List<Number>).map { it.toInt() }.sorted()
        // After the delete, only ids 3 and 9 are expected to remain.
        runFor(Duration.ofSeconds(10)) { onServer() == listOf(3, 9) }

        assertEquals(listOf(3, 9), onServer())
        // Action mode ends once the delete is sent.
        assertEquals(null, activity.actionMode)
    }

    @Test
    fun wishlistShowsTheWishedOffersAndSuggestions() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch("ralralix://account/favorites/wishes")
        runFor(Duration.ofSeconds(30)) { favourites(activity).isResumed }
        val logged = favourites(activity).childFragmentManager.fragments.filterIsInstance<FavoritesLoggedFragment>().single()
        // The wishes link selects pager page 1, the wishlist.
        assertEquals(1, logged.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        val tab = logged.childFragmentManager.fragments.filterIsInstance<FavoritesTabWishlistFragment>().single()
        val wishes = tab.requireView().findViewById<RecyclerView>(R.id.favorite_wishlist)
        val suggestions = tab.requireView().findViewById<RecyclerView>(R.id.suggestions_wishlist)
        // Waits for both the wished offers and at least one suggestion row.
        runFor(Duration.ofSeconds(20)) { visibleTexts(wishes).containsAll(WISHES) && suggestions.childCount > 0 }

        // alice's two wishes, both on screen, then at most 6 other offers
        assertEquals(2, wishes.adapter!!.itemCount)
        assertTrue(visibleTexts(wishes).containsAll(WISHES))
        assertTrue(suggestions.adapter!!.itemCount in 1..6)
        // Suggestions never repeat an offer that is already wished.
        assertTrue(texts(suggestions).none { it in WISHES })

        // J38: an offer hearted elsewhere (Lamps) reaches the open wishlist
        activity.toggleFavoriteVoucher(FavoriteButtonView(activity, null).apply { setTarget(Voucher().apply { id = 4 }) })
        // Hearting voucher 4 grows the wishlist from two items to three.
        runFor(Duration.ofSeconds(20)) { wishes.adapter!!.itemCount == 3 }
        assertEquals(3, wishes.adapter!!.itemCount)
    }

    /**
     * WISHES is shared by the waits and the asserts of the wishlist test.
     */
    companion object {
        /** alice's wished offers in the stand-in. */
        val WISHES = listOf("Free delivery", "Plan at 9.99 EUR")
    }
}
