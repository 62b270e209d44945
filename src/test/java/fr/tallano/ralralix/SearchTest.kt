package fr.tallano.ralralix

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.activity.search.SearchActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.time.Duration

/** J33: before a search a visitor sees the merchants of the search selection; a typed query lists the stand-in's matching merchants. */
class SearchTest : AppTest() {

    @Test
    fun idleListShowsTheSelectionThenATypedQueryItsMatches() {
        AppPreferences(app).onAppLaunch(null)
        val home = launch()
        runFor(Duration.ofSeconds(30)) { home.getHomeFragment().isResumed }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = activity.findViewById<RecyclerView>(R.id.search_results)
        runFor(Duration.ofSeconds(10)) { texts(results).containsAll(SELECTION) }
        assertTrue(texts(results).toString(), texts(results).containsAll(SELECTION))

        // the field takes the toolbar's width left of its clear mark
        val field = activity.findViewById<EditText>(R.id.search_action_bar_edit)
        assertTrue(field.width > activity.findViewById<View>(R.id.toolbar).width / 2)
        field.setText(QUERY)
        runFor(Duration.ofSeconds(10)) { texts(results).contains(QUERY) }

        assertTrue(texts(results).contains(QUERY))
    }

    companion object {
        const val QUERY = "Bitcraft"
        /** The two most popular merchants of the stand-in's "search" selection (102), the first on screen. */
        val SELECTION = listOf("Atelier Nova", "Ondephone")
    }
}
