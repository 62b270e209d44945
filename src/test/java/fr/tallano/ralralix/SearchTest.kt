package fr.tallano.ralralix

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.activity.search.SearchActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.time.Duration

/** J33: a typed query lists the stand-in's matching merchants. */
class SearchTest : AppTest() {

    @Test
    fun typedQueryListsMatchingMerchants() {
        (app as RalraLixApplication).setNotificationsEnabled(true)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = activity.findViewById<RecyclerView>(R.id.search_results)
        activity.findViewById<EditText>(R.id.search_action_bar_edit).setText(QUERY)
        runFor(Duration.ofSeconds(10)) { texts(results).contains(QUERY) }

        assertTrue(texts(results).contains(QUERY))
    }

    companion object {
        const val QUERY = "Bitcraft"
    }
}
