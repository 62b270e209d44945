package fr.tallano.ralralix.activity.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** J34: the "more merchants" / "more offers" rows of a search open their lists, paged by 10 on scroll. */
class SearchMoreTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /** Searches [TERM] (more than 10 merchants of the apps match it) and taps the row titled [row]; returns the screen it opens, set up. */
    private fun <T : android.app.Activity> more(row: Int, screen: Class<T>): T = moreScreen(row, screen).get()

    private fun <T : android.app.Activity> moreScreen(row: Int, screen: Class<T>): ActivityController<T> {
        val home = launch()
        runFor(Duration.ofSeconds(30)) { home.getHomeFragment().isResumed }
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.search_results)
        // one letter is searched once a search has started (a user deleting letters)
        val input = search.findViewById<EditText>(R.id.search_action_bar_edit)
        input.setText("bit")
        runFor(Duration.ofSeconds(10)) { views(results).any { it is TextView && it.text.toString() == "Bitcraft" } }
        input.setText(TERM)
        fun rowView(): View? = (0 until (results.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            results.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            views(results).firstOrNull { it is TextView && it.text.toString() == app.getString(row) }
        }
        runFor(Duration.ofSeconds(10)) { rowView() != null }
        var tap: View = rowView()!!
        while (!tap.isClickable) tap = tap.parent as View
        tap.performClick()
        return Robolectric.buildActivity(screen, shadowOf(search).nextStartedActivity).setup()
    }

    private fun pages(list: RecyclerView, first: Int): Pair<Int, Int> {
        runFor(Duration.ofSeconds(10)) { list.adapter!!.itemCount == first }
        val firstPage = list.adapter!!.itemCount
        list.scrollToPosition(firstPage - 1)
        runFor(Duration.ofSeconds(10)) { list.adapter!!.itemCount > firstPage }
        return firstPage to list.adapter!!.itemCount
    }

    @Test
    fun moreMerchantsShowsTheFirstTenThenTheNextPage() {
        val screen = more(R.string.search_section_footer_merchants, SearchMoreMerchantsActivity::class.java)
        // more than 10 merchants of the apps match: the search's 10, then the next page on scroll
        val (first, all) = pages(screen.findViewById(R.id.search_more_merchants_results), 10)
        assertEquals(10, first)
        assertTrue("$all", all in 11..20)
    }

    @Test
    fun moreOffersShowsTheFirstTenThenTheNextPage() {
        val screen = more(R.string.search_section_footer_offers, SearchMoreOffersActivity::class.java)
        val (first, all) = pages(screen.findViewById(R.id.search_more_offers_results), 10)
        assertEquals(10, first)
        assertTrue("$all", all in 11..20)
    }

    /** A rotated list is built again from the saved search, also once the user has left it and come back. */
    @Test
    fun moreMerchantsOutliveARotation() {
        val screen = moreScreen(R.string.search_section_footer_merchants, SearchMoreMerchantsActivity::class.java)
        runFor(Duration.ofSeconds(10)) { screen.get().findViewById<RecyclerView>(R.id.search_more_merchants_results).adapter!!.itemCount == 10 }
        screen.recreate().pause().stop().start().resume()
        val list = screen.get().findViewById<RecyclerView>(R.id.search_more_merchants_results)
        runFor(Duration.ofSeconds(10)) { list.adapter!!.itemCount == 10 }
        assertEquals(10, list.adapter!!.itemCount)
    }

    companion object {
        const val TERM = "e"
    }
}
