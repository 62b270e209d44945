package fr.tallano.ralralix.activity.categories

import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.adapter.viewholder.IGSpecialOpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** J25: a category, a light operation or a sales category in detail: its offers tab, then its merchants tab. */
class CategoryDetailTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /** The detail screen the app starts, from the intent it started. */
    private fun started(type: String, id: Int): ActivityController<CategoryDetailActivity> {
        runFor(Duration.ofSeconds(15)) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, intent?.component?.className)
        assertEquals(type, intent.getStringExtra("categoryType"))
        assertEquals(id, intent.getSerializableExtra("categoryId"))
        return Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup()
    }

    /** Shows tab [tab] (0 offers, 1 merchants) and waits for [text] on it. */
    private fun tabShows(activity: CategoryDetailActivity, tab: Int, text: String): Boolean {
        activity.viewPager.currentItem = tab
        runFor(Duration.ofSeconds(10)) { text in visibleTexts(activity.window.decorView) }
        return text in visibleTexts(activity.window.decorView)
    }

    @Test
    fun subcategoryLinkListsItsOffersAndMerchantsAlsoOnceTurned() {
        launch("ralralix://categories/subcategoryId/12")
        val screen = started("standard", 12)
        val activity = screen.get()
        runFor(Duration.ofSeconds(5)) { activity.title == "Shoes and sport" }
        assertEquals("Shoes and sport", activity.title)
        assertTrue(tabShows(activity, 0, "Trail shoes -20%"))
        // the merchants, the most popular first: the sort dialog's 'Top'
        assertTrue(tabShows(activity, 1, "Sportlane"))
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.indexOf("Pas de Loup") in 0 until texts.indexOf("Sportlane"))

        // turned: the new screen takes back the two tab fragments attached to its pager
        val turned = screen.recreate().get()
        assertEquals(2, turned.viewPager.adapter!!.count)
        assertTrue(tabShows(turned, 1, "Pas de Loup"))
    }

    @Test
    fun lightOperationLinkListsItsOffersAndMerchants() {
        launch("ralralix://specialOpLight/801")
        val activity = started("light-operation", 801).get()
        assertTrue(tabShows(activity, 0, "Garden days: tools -30%"))
        // the merchants of the operation's section
        assertTrue(tabShows(activity, 1, "Vert Jardin"))
    }

    @Test
    fun salesCategoryFromTheCategoriesTabListsItsOffersAlone() {
        val home = launch("ralralix://categories")
        fun list() = home.getCategoriesFragment().view?.let { views(it) }.orEmpty().filterIsInstance<RecyclerView>().firstOrNull()
        fun row() = list()?.let { l -> (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) } }.orEmpty()
                .filterIsInstance<IGSpecialOpView>().firstOrNull { it.specialOp != null }
        runFor(Duration.ofSeconds(30)) { (list()?.adapter?.itemCount ?: 0) > 3 }
        // the user scrolls down to the Sales row
        (0 until list()!!.adapter!!.itemCount).firstOrNull {
            list()!!.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            row() != null
        }
        // the Sales row opens on its categories; the user picks 'Fashion deals'
        tap(row()!!.itemView)
        runFor(Duration.ofSeconds(3)) { row()!!.expanded && row()!!.lvCategoryChildren.height > 0 }
        val categories: ListView = row()!!.lvCategoryChildren
        val fashion = views(categories).first { it.parent == categories && "Fashion deals" in visibleTexts(it) }
        assertTrue(fashion.isShown && fashion.height > 0)
        categories.performItemClick(fashion, categories.getPositionForView(fashion), 0)

        val activity = started("special-operation", 901).get()
        assertEquals(1, activity.viewPager.adapter!!.count)
        assertTrue(tabShows(activity, 0, "Summer sales shoes"))
    }
}
