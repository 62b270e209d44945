package fr.tallano.ralralix.adapter

import android.app.Application
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.fragment.favorites.FavoritesTabMerchantFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules adapters hold that jobs rest on: the search adapter's sections and their positions,
 * the featured-object diff, and the favourite-merchant grid span.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdapterRulesTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    private fun merchants(n: Int) = MutableList(n) { Merchant().apply { id = it + 1 } }

    private fun offers(n: Int) = MutableList(n) { FeaturedObject().apply { id = it + 1; objectId = 100 + it } }

    @Test
    fun searchSectionsSitWhereTheAdapterPutsThem() {
        // 5 merchants on a 3-span row and 10 offers: one row of 3 merchants, a merchants
        // load-more row, then 6 offers and an offers load-more row.
        val adapter = SearchAdapter(null, null, 3, false, false)
        adapter.setData(merchants(5), offers(10))
        assertEquals(13, adapter.itemCount)
        assertEquals(5, adapter.offersStartPosition)
        assertEquals(12, adapter.footerPosition)
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(listOf(190, 192, 192, 192, 191, 190, 193, 193, 193, 193, 193, 193, 191), types)

        // A reserved first span leaves 2 merchant cells, and the offers header moves up.
        val reserved = SearchAdapter(null, null, 3, true, false)
        reserved.setData(merchants(5), offers(7))
        assertEquals(2, reserved.merchantSlots)
        assertEquals(4, reserved.offersStartPosition)
        assertEquals(-1, reserved.footerPosition)
        assertEquals(listOf(190, 192, 192, 191, 190) + List(7) { 193 },
            (0 until reserved.itemCount).map { reserved.getItemViewType(it) })

        // Nothing found: each header is followed by a no-result row.
        val empty = SearchAdapter(null, null, 3, false, false)
        assertEquals(2, empty.itemCount) // before loading: only the two headers
        empty.setData(merchants(0), offers(0))
        assertEquals(2, empty.offersStartPosition)
        assertEquals(listOf(190, 194, 190, 194), (0 until empty.itemCount).map { empty.getItemViewType(it) })
    }

    @Test
    fun featuredObjectDiffComparesSizesItemsAndContents() {
        val glide = Glide.with(context)
        val old = offers(2)
        val new = offers(3).apply { this[1].order = 9 }

        val first = FeaturedObjectAdapter(context, null, glide, 2, 0, 0)
        val callback1 = first.DiffCallback()
        assertEquals(0, callback1.oldListSize)
        assertEquals(0, callback1.newListSize)
        callback1.setLists(old, new)

        val second = FeaturedObjectAdapter2(context, null, glide, 0, 0, 0)
        val callback2 = second.DiffCallback()
        callback2.setLists(old, new)

        for ((oldSize, newSize, same, contents) in listOf(
            listOf(callback1.oldListSize, callback1.newListSize, callback1.areItemsTheSame(0, 0), callback1.areContentsTheSame(1, 1)),
            listOf(callback2.oldListSize, callback2.newListSize, callback2.areItemsTheSame(0, 0), callback2.areContentsTheSame(1, 1)),
        )) {
            assertEquals(2, oldSize)
            assertEquals(3, newSize)
            assertEquals(true, same) // equal fields: the same item
            assertEquals(true, contents) // contents always count as the same
        }
        // Any differing field makes another item.
        assertFalse(callback1.areItemsTheSame(1, 1))
        assertFalse(callback1.areItemsTheSame(0, 2))
        assertFalse(callback2.areItemsTheSame(1, 1))
        assertFalse(callback2.areItemsTheSame(0, 2))

        // Through the adapters: the new list is what they then show.
        first.replaceFeaturedObjects(ArrayList(new))
        assertEquals(3, first.itemCount)
        assertEquals(211, first.getItemViewType(0))
        second.updateItems(ArrayList(new))
        assertEquals(3, second.itemCount)
        second.updateItems(ArrayList())
        assertEquals(1, second.itemCount) // the empty-state row
        assertEquals(212, second.getItemViewType(0))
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

        // Loading placeholders take one span each.
        assertTrue(adapter.itemCount > 0)
        assertEquals(List(adapter.itemCount) { 1 }, (0 until adapter.itemCount).map { lookup.getSpanSize(it) })

        // 3 favourites and 10 suggestions on a phone: favourites 0-2, header 3, suggestions 4-7.
        adapter.setMerchants(merchants(3), merchants(10))
        assertEquals(8, adapter.itemCount)
        assertEquals(listOf(1, 1, 1, spanCount, 1, 1, 1, 1), (0 until adapter.itemCount).map { lookup.getSpanSize(it) })

        // No favourite: the empty-state row and the header take the full span.
        adapter.setMerchants(merchants(0), merchants(2))
        assertEquals(listOf(102, 101, 103, 103), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertEquals(listOf(spanCount, spanCount, 1, 1), (0 until adapter.itemCount).map { lookup.getSpanSize(it) })
    }
}
