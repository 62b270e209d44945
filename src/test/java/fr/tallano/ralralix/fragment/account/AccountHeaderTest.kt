/*
 * Checks what the account header opens for a signed-in alice. Before each test, `onTheAccountTab`
 * logs her in, launches the app on the account link and waits for the account fragment to resume.
 * Tapping her name opens the badges screen, whose levels come from her counters. The edit button
 * opens a bottom menu whose five rows open the profile, avatar, password and notification screens,
 * or log her out.
 */
package fr.tallano.ralralix.fragment.account

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.activity.user.edit.EditNotificationActivity
import fr.tallano.ralralix.activity.user.edit.EditPasswordActivity
import fr.tallano.ralralix.activity.user.edit.EditProfileActivity
import fr.tallano.ralralix.fragment.account.edit.EditAvatarBSDialogFragment
import fr.tallano.ralralix.fragment.badges.BadgesFragment
import fr.tallano.ralralix.ui.badges.UserProfileBadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J40 badges and J41 account menu, both opened from the account header. */
class AccountHeaderTest : AppTest() {

    /**
     * Set by `onTheAccountTab` before each test; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var activity: SingleActivity
    /**
     * A getter, so each use fetches the account fragment from the activity again instead of
     * keeping one.
     */
    private val account get() = activity.getAccountFragment()

    @Before
    fun onTheAccountTab() {
        AppPreferences(app).onAppLaunch(null)
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        activity = launch("ralralix://account")
        runFor(Duration.ofSeconds(20)) { account.isResumed }
    }

    @Test
    fun nameOpensTheBadgesWithLevelsFromTheCounters() {
        tap(account.requireView().findViewById(R.id.nameText))
        runFor(Duration.ofSeconds(5)) { activity.supportFragmentManager.fragments.any { it is BadgesFragment && it.isResumed } }
        // `first` throws if no badges fragment was added.
        val screen = activity.supportFragmentManager.fragments.first { it is BadgesFragment }.requireView()
        val badges = texts(screen)
        // the profile steps, each shown with its icon (tinted done or to do)
        val steps = views(views(screen).filterIsInstance<UserProfileBadgeView>().single()).filterIsInstance<ImageView>().filter { it.isShown }
        // At least five steps, each with a drawable and laid out with a width.
        assertTrue(steps.size >= 5 && steps.all { it.drawable != null && it.width > 0 })
        // alice: 4 validated purchases, level 2 of the configuration's purchases stickers (next at 20)
        assertTrue(badges.containsAll(listOf("Purchases", "Lvl. 2/5", "4/20 purchases", "Mobile app")))
        // earnings: 52.30 € validated, level 2 (from 40 €), next level at 200 €
        assertTrue(badges.toString(), badges.containsAll(listOf("Earnings", "52.3/200 € earned")))
    }

    /**
     * Opens the menu again on every call, because tapping a row closes it; the method returns only
     * once the menu is removed.
     */
    private fun clickMenuItem(index: Int) {
        val header = account.childFragmentManager.findFragmentById(R.id.accountHeaderFragment)!!
        tap(account.requireView().findViewById(R.id.editButton))
        // The menu is a child of the header fragment, not of the account fragment, so it is looked
        // up there.
        runFor(Duration.ofSeconds(5)) { header.childFragmentManager.findFragmentByTag("account_bottom_menu_dialog_fragment")?.isResumed == true }
        val menu: Fragment = header.childFragmentManager.findFragmentByTag("account_bottom_menu_dialog_fragment")!!
        // `getChildAt` indexes the rows attached to the list, so the index must be a laid-out row.
        tap(menu.requireView().findViewById<RecyclerView>(R.id.menuRecyclerView).getChildAt(index))
        runFor(Duration.ofSeconds(3)) { !menu.isAdded }
    }

    /**
     * Takes the next recorded start, so each call sees only what was started since the last one,
     * or null if nothing was.
     */
    private fun nextScreen() = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun menuItemsOpenTheirScreensAndLogOut() {
        clickMenuItem(0)
        assertEquals(EditProfileActivity::class.java.name, nextScreen())
        clickMenuItem(1)
        // The avatar sheet is added to the account fragment's own child manager instead of
        // starting an activity.
        assertTrue(account.childFragmentManager.findFragmentByTag("bottom_sheet_dialog_edit_avatar") is EditAvatarBSDialogFragment)
        clickMenuItem(2)
        assertEquals(EditPasswordActivity::class.java.name, nextScreen())
        clickMenuItem(3)
        assertEquals(EditNotificationActivity::class.java.name, nextScreen())
        // The fifth row logs out: the current user is cleared and the app returns to the home
        // screen.
        clickMenuItem(4)
        runFor(Duration.ofSeconds(10)) { activity.getHomeFragment().isResumed }
        assertNull(AppState.getCurrentUser())
        assertTrue(activity.getHomeFragment().isResumed)
    }
}
