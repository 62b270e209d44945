/*
 * Follows the notification centre end to end. After a blocking login and home resumed, a tap on
 * the toolbar bell starts the list screen, which must load 10 notifications. Tapping the first one
 * starts the single activity on that notification's app link. Destroying the list screen then
 * drives the backend's unread count for the user to zero.
 */
package fr.tallano.ralralix.activity.user

import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J51: the toolbar bell lists the user's notifications, a tap opens its link, leaving marks them read. */
class NotificationCentreTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun bellListsNotificationsOpensALinkAndMarksThemReadOnExit() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val home = launch()
        runFor(Duration.ofSeconds(15)) { home.getHomeFragment().isResumed }
        // Reads the count from the backend's record each call, so it can be polled.
        fun unread() = (backend.user("alice")["nbNotifications"] as Number).toInt()
        assertTrue(unread() > 0)

        // The bell is a menu item's action view, so the click goes to that view.
        home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_notifications).actionView!!.performClick()
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.notifications_list)
        // Waits for at least 10 items, then requires exactly 10.
        runFor(Duration.ofSeconds(10)) { (list.adapter?.itemCount ?: 0) >= 10 }
        assertEquals(10, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SingleActivity::class.java.name, opened.component!!.className)
        // The started intent carries the first notification's app link, parsed, as its data.
        assertEquals(Uri.parse(controller.get().notifications[0].getAppLink()), opened.data)

        // Leaving the screen is what the count is checked after: poll until the backend reports no
        // unread notification.
        controller.pause().stop().destroy()
        runFor(Duration.ofSeconds(10)) { unread() == 0 }
        assertEquals(0, unread())
    }
}
