package fr.tallano.ralralix.adapter

import android.app.Application
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.fragment.favorites.FavoritesTabMerchantFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules adapters hold that jobs rest on: the search adapter's sections and their rows,
 * the empty wishlist's row, and the favourite-merchant grid span.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdapterRulesTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    private fun merchants(n: Int) = MutableList(n) { Merchant().apply { id = it + 1 } }

    private fun offers(n: Int) = MutableList(n) { FeaturedObject().apply { id = it + 1; objectId = 100 + it } }

    private fun SearchAdapter.types() = (0 until itemCount).map { getItemViewType(it) }

    @Test
    fun searchSectionsSitWhereTheAdapterPutsThem() {
        // Tablet, 5 merchants on a 3-span row and 10 offers: one row of 3 merchants, a merchants
        // load-more row, then 6 offers and an offers load-more row.
        val tablet = SearchAdapter(null, null, 3, false, false)
        tablet.setData(merchants(5), offers(10))
        assertEquals(listOf(190, 192, 192, 192, 191, 190, 193, 193, 193, 193, 193, 193, 191), tablet.types())

        // Phone: a reserved first span leaves 2 merchant cells.
        val phone = SearchAdapter(null, null, 3, true, false)
        phone.setData(merchants(5), offers(7))
        assertEquals(listOf(190, 192, 192, 191, 190) + List(7) { 193 }, phone.types())

        // Nothing found: each header is followed by a no-result row.
        val empty = SearchAdapter(null, null, 3, false, false)
        empty.setData(merchants(0), offers(0))
        assertEquals(listOf(190, 194, 190, 194), empty.types())
    }

    @Test
    fun emptyWishlistShowsTheEmptyStateRow() {
        val wishes = FeaturedObjectAdapter2(context, null, Glide.with(context), 0, 0, 0)
        wishes.updateItems(ArrayList())
        assertEquals(listOf(212), (0 until wishes.itemCount).map { wishes.getItemViewType(it) })
    }

    @Test
    fun favouriteMerchantGridGivesHeadersTheFullSpan() {
        val spanCount = 3
        val adapter = FavoriteMerchantAdapter(context, null, null, Glide.with(context))
        val fragment = FavoritesTabMerchantFragment()
        FavoritesTabMerchantFragment::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(fragment, adapter)
        val lookup = Class.forName("fr.tallano.ralralix.fragment.favorites.MerchantSpanSizeLookup2")
            .getDeclaredConstructor(FavoritesTabMerchantFragment::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(fragment, spanCount) as GridLayoutManager.SpanSizeLookup
        fun spans() = (0 until adapter.itemCount).map { lookup.getSpanSize(it) }

        // 3 favourites and 10 suggestions on a phone: favourites 0-2, header 3, suggestions 4-7.
        adapter.setMerchants(merchants(3), merchants(10))
        assertEquals(listOf(1, 1, 1, spanCount, 1, 1, 1, 1), spans())

        // No favourite: the empty-state row and the header take the full span.
        adapter.setMerchants(merchants(0), merchants(2))
        assertEquals(listOf(spanCount, spanCount, 1, 1), spans())
    }
}
