/*
 * Checks which events and attributes reach the Batch and Answers SDKs when the user opens a tab,
 * when widgets are added or removed, when merchants are tapped in a category, and when a home
 * campaign is viewed and tapped. Two Robolectric shadows replace Batch.User.trackEvent and
 * Answers' logContentView and logCustom, and each shadowed call appends to a static list. Both
 * packages are instrumented so the shadows apply to them. Because the lists outlive a test, setup
 * clears them and tests clear them again just before the action being checked, so only that
 * action's events remain.
 */
package fr.tallano.ralralix.manager

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.batch.android.Batch
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.activity.categories.CategoryDetailActivity
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity
import fr.tallano.ralralix.widget.provider.SelectionWidgetProvider
import fr.tallano.ralralix.widget.provider.UserWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/**
 * J64: what the app's tracker hands the analytics SDKs, here Batch and Answers (Firebase Analytics
 * has no measurement service under the host): each event name with its label or attributes.
 */
@Config(shadows = [AnalyticsTest.BatchUser::class, AnalyticsTest.AnswersSdk::class],
        instrumentedPackages = ["com.batch.android", "com.crashlytics.android.answers"])
class AnalyticsTest : AppTest() {

    /** Takes the events handed to Batch.User: the event name and its label. */
    @Implements(Batch.User::class)
    class BatchUser {
        companion object {
            /**
             * Static so the shadowed static trackEvent and the test read the same list; each call
             * appends an event and label pair in call order.
             */
            val handed = mutableListOf<Pair<String, String>>()
            @JvmStatic @Implementation fun trackEvent(event: String, label: String) { handed += event to label }
        }
    }

    /** Takes the events handed to Answers: the name of a custom event (null for a content view) and the attributes put on it. */
    @Implements(Answers::class)
    class AnswersSdk {
        /**
         * A content view is stored with a null name, which lets tests tell it apart from custom
         * events.
         */
        @Implementation fun logContentView(event: ContentViewEvent) { handed += null to field(event, "attributes") as Map<*, *> }
        @Implementation fun logCustom(event: CustomEvent) { handed += field(event, "name") as String to field(event, "attributes") as Map<*, *> }

        companion object {
            val handed = mutableListOf<Pair<String?, Map<*, *>>>()
            /**
             * Reads a field declared on the event's own class by reflection; a field declared only
             * in a superclass would make getDeclaredField throw NoSuchFieldException.
             */
            private fun field(event: Any, name: String) = event.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(event)
        }
    }

    @Before
    fun consentGiven() {
        AppPreferences(app).onAppLaunch(null)
        // Consent and Fabric activation are switched on, so the tracker hands events to both SDKs.
        AppPreferences(app).setUserConsentV2(true)
        AppPreferences(app).setFabricActivation(true)
        // Clears the shared lists so events recorded by earlier tests are not counted.
        BatchUser.handed.clear()
        AnswersSdk.handed.clear()
    }

    @Test
    fun openingATabTracksItsScreen() {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        // Cleared again after the launch, so only the tab change is checked.
        BatchUser.handed.clear()
        AnswersSdk.handed.clear()

        // Setting selectedItemId selects the Plus item as a tap on it would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_plus
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("apps_screen" to "informations"), BatchUser.handed)
        // Answers gets one content view, with an empty contentId, the tab name and the type
        // Screen.
        assertEquals(listOf(null to mapOf("contentId" to "", "contentName" to "informations", "contentType" to "Screen")), AnswersSdk.handed)
    }

    @Test
    fun eachWidgetIsTrackedUnderItsOwnName() {
        // the host places a selection widget and an earnings widget, then removes them
        for (action in listOf(AppWidgetManager.ACTION_APPWIDGET_ENABLED, AppWidgetManager.ACTION_APPWIDGET_DISABLED))
            for (provider in listOf(SelectionWidgetProvider::class.java, UserWidgetProvider::class.java))
                app.sendBroadcast(Intent(action).setClass(app, provider))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("widget - install - selection", "widget - install - earnings", "widget - uninstall - selection", "widget - uninstall - earnings"),
                BatchUser.handed.filter { it.first == "apps_event" }.map { it.second })
        // Answers carries the widget's name under Label for all four events, in the same order.
        assertEquals(listOf("selection", "earnings", "selection", "earnings"), AnswersSdk.handed.map { it.second["Label"] })
    }

    @Test
    fun eachMerchantIsTrackedUnderItsOwnName() {
        // a subcategory's link opens its merchants: Pas de Loup and Sportlane, tapped one after the other
        launch("ralralix://categories/subcategoryId/12")
        // The deep link starts the category detail activity through the application, so the test
        // waits for that intent and builds the activity from it.
        runFor(Duration.ofSeconds(15)) { shadowOf(app).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(CategoryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.category_merchant_list)
        // Waits until both merchant rows are bound in the list.
        runFor(Duration.ofSeconds(10)) { texts(list).containsAll(listOf("Pas de Loup", "Sportlane")) }
        BatchUser.handed.clear()
        // Takes a direct child of the list that is shown, laid out and holds the name, so hidden
        // or unbound rows are never clicked.
        for (name in listOf("Pas de Loup", "Sportlane")) views(list).first { it.parent == list && it.isShown && it.width > 0 && name in texts(it) }.performClick()

        assertEquals(listOf("merchant - click - pas de loup", "merchant - click - sportlane"),
                BatchUser.handed.filter { it.first == "apps_event" }.map { it.second })
    }

    @Test
    fun aCampaignTappedAtHomeIsTrackedUnderItsMerchant() {
        // J22: alice signed in after an earlier start had stored the merchants; her home shows the Maison Clair campaign
        val first = launch()
        // The first launch stores the merchants before the user signs in.
        runFor(Duration.ofSeconds(15)) { first.getHomeFragment()?.isResumed == true }
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        // A lambda, so the campaign card is looked up again by its text each time, as a direct
        // child of a RecyclerView.
        val card = { views(activity.window.decorView).firstOrNull { it.parent is RecyclerView && "Maison Clair: +2% cashback" in texts(it) } }
        runFor(Duration.ofSeconds(20)) { card()?.isShown == true }
        // The expected label is made of lower-cased parts joined by " - ".
        val label = "umc - maison clair - maison clair: +2% cashback - for you until the end of the month"
        // Showing the card has already logged a view event with this label.
        assertTrue(AnswersSdk.handed.any { it.first == "offers" && it.second["Action"] == "view" && it.second["Label"] == label })
        // Cleared so that only the click's events remain.
        AnswersSdk.handed.clear()
        shadowOf(app).clearNextStartedActivities()
        tap(card()!!)

        assertEquals(listOf(label),
                AnswersSdk.handed.filter { it.first == "offers" && it.second["Action"] == "click" }.map { it.second["Label"] })
        // the campaign's merchant opens
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MerchantWebViewActivity::class.java.name, intent?.component?.className)
        // The merchant opened has id 3; if the extra is missing, the default 0 fails the check.
        assertEquals(3, intent.getIntExtra("merchantId", 0))
    }
}
