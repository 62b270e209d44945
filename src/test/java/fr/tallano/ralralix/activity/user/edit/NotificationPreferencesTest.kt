/*
 * Checks that the notification screen's switches write alice's server record. Each switch flips
 * one bit of the `optinNotificationsMobile` integer, except the personalisation switch, which sets
 * `civility.isPerso`. The test signs in, opens the screen through `Navigator` and checks each
 * row's texts. It then toggles switches and polls the record after each click, ending with a Back
 * press while a save is still pending.
 */
package fr.tallano.ralralix.activity.user.edit

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.helper.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J46: the notification switches send their bit flags, the personalisation switch the perso flag. */
class NotificationPreferencesTest : AppTest() {

    private fun switchOf(screen: EditNotificationActivity, id: Int): CompoundButton {
        // Returns the view itself if it is a switch. Otherwise it searches the view's children
        // depth first and returns the first switch found, or null for a leaf that is not one.
        fun find(v: View): CompoundButton? = v as? CompoundButton
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The `!!` fails the test if a row holds no switch.
        return find(screen.findViewById(id))!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun perso() = (backend.user("alice")["civility"] as Map<String, Any?>)["isPerso"]
    /**
     * Reading through `Number` accepts whatever numeric type the record decodes to.
     */
    private fun optins() = (backend.user("alice")["optinNotificationsMobile"] as Number).toInt()

    @Test
    fun switchesAreSavedOnTheServer() {
        AppPreferences(app).onAppLaunch(null)
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        Navigator.openEditNotification(activity)
        val screen = Robolectric.buildActivity(EditNotificationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // 15 is 1 + 2 + 4 + 8: all four notification flags start set.
        assertEquals(15, optins())
        // each row says what its switch turns on; the favourites and personalisation rows head their section
        val words = listOf(R.id.account_notifications_favorites_news, R.id.account_notifications_new_cashback, R.id.account_notifications_new_godson,
                R.id.account_notifications_payment_available, R.id.account_notifications_personnalization)
                .map { id -> visibleTexts(screen.findViewById(id)).filter { it.isNotBlank() } }
        // Counts each row's non-blank texts. The favourites and personalisation rows show a
        // section heading plus their label, so they count 2; the others count 1.
        assertEquals(listOf(2, 1, 1, 1, 2), words.map { it.size })
        // The five rows show seven texts and all seven differ, so no two rows repeat a wording.
        assertEquals(7, words.flatten().distinct().size)

        switchOf(screen, R.id.account_notifications_new_cashback).performClick()   // 15 less cashback (2)
        // In binary, 1111 becomes 1101; the other three flags are untouched.
        runFor(Duration.ofSeconds(5)) { optins() == 13 }
        assertEquals(13, optins())
        switchOf(screen, R.id.account_notifications_personnalization).performClick()
        runFor(Duration.ofSeconds(5)) { perso() == false }
        assertEquals(false, perso())

        // and back, as alice had them, the last one left with Back during its save: the screen closes once it is saved
        switchOf(screen, R.id.account_notifications_personnalization).performClick()
        runFor(Duration.ofSeconds(5)) { perso() == true }
        switchOf(screen, R.id.account_notifications_new_cashback).performClick()
        // Back is pressed while the cashback save is still pending.
        screen.onBackPressed()
        runFor(Duration.ofSeconds(5)) { screen.isFinishing }
        // Restoring the cashback bit gives 13 + 2 = 15, so the save finished before the screen
        // closed.
        assertEquals(15, optins())
        assertEquals(true, perso())
        assertTrue(screen.isFinishing)
    }
}
