package fr.tallano.ralralix.activity.categories

import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J25: a category or a light operation in detail, its merchants and its offers tabs, from their links. */
class CategoryDetailTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /** Follows [link] from the launcher to the detail screen the app starts. */
    private fun open(link: String, type: String, id: Int): CategoryDetailActivity {
        launch(link)
        runFor(Duration.ofSeconds(15)) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, intent?.component?.className)
        assertEquals(type, intent.getStringExtra("categoryType"))
        assertEquals(id, intent.getSerializableExtra("categoryId"))
        return Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
    }

    /** Shows tab [tab] (0 merchants, 1 offers) and waits for [text] on it. */
    private fun tabShows(activity: CategoryDetailActivity, tab: Int, text: String): Boolean {
        activity.viewPager.currentItem = tab
        runFor(Duration.ofSeconds(10)) { text in visibleTexts(activity.window.decorView) }
        return text in visibleTexts(activity.window.decorView)
    }

    @Test
    fun subcategoryLinkListsItsMerchantsAndOffers() {
        val activity = open("ralralix://categories/subcategoryId/11", "standard", 11)
        runFor(Duration.ofSeconds(5)) { activity.title == "Clothing" }
        assertEquals("Clothing", activity.title)
        assertTrue(tabShows(activity, 0, "Atelier Nova"))
        assertTrue(tabShows(activity, 1, "10% off the new collection"))
    }

    @Test
    fun lightOperationLinkListsItsMerchantsAndOffers() {
        val activity = open("ralralix://specialOpLight/801", "light-operation", 801)
        // the merchants of the operation's section
        assertTrue(tabShows(activity, 0, "Vert Jardin"))
        assertTrue(tabShows(activity, 1, "Garden days: tools -30%"))
    }
}
