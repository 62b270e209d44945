/*
 * Tests the dialogs that appear while the user switches bottom-navigation tabs: the rate-app
 * prompt and the special-operation announcement. Each test sets the launch count or preference
 * flags first, launches the app, waits for the home tab, and then calls browseUntil, which
 * switches tabs until a dialog with the given tag is added. click presses a button in the dialog
 * and idles the main looper, and started pops the activity the press launched. The last test also
 * opens the launched deep link in a fresh activity and checks that the operation's row is
 * unfolded.
 */
package fr.tallano.ralralix.fragment.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.adapter.viewholder.IGSpecialOpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In-app messages shown while the user moves between tabs: J61 rate-app prompt, J62 special-operation announcement. */
class InAppMessagesTest : AppTest() {

    /**
     * Idling the main looper lets the click's listeners and fragment transactions run before the
     * caller asserts.
     */
    private fun click(dialog: DialogFragment, button: Int) {
        dialog.requireView().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Goes from tab to tab, as a user does, until the message [tag] shows. */
    private fun browseUntil(activity: SingleActivity, tag: String): DialogFragment? {
        val tabs = listOf(R.id.navigation_categories, R.id.navigation_plus, R.id.navigation_home)
        for (i in 0 until 12) {
            (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.let { return it }
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tabs[i % tabs.size]
            // Idles the looper so the tab change, and any dialog it triggers, are processed before
            // the next check.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call reads a newer one.
     */
    private fun started(activity: SingleActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun afterThreeRunsTheReviewerIsAskedAndYesOpensTheStore() {
        // Three launches before the sign-in; the test expects the prompt to appear after them.
        repeat(3) { AppPreferences(app).onAppLaunch(null) }
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }

        val dialog = browseUntil(activity, "rate_dialog")
        assertNotNull(dialog)
        click(dialog!!, R.id.dialog_rate_yes_btn)
        // Yes opens the store page for the app's own package name.
        assertEquals("market://details?id=" + app.packageName, started(activity)?.data.toString())
    }

    @Test
    fun laterAsksAgainAfterFiveMoreRuns() {
        repeat(3) { AppPreferences(app).onAppLaunch(null) }
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        click(browseUntil(activity, "rate_dialog")!!, R.id.dialog_rate_later_btn)
        // The user's id is passed to the later onAppLaunch calls.
        val id = AppState.getCurrentUser()!!.getId().toString()

        // Four more launches after Later: the prompt must still be absent, and a fifth launch
        // below brings it back.
        repeat(4) { AppPreferences(app).onAppLaunch(id) }
        assertEquals(null, browseUntil(activity, "rate_dialog"))
        AppPreferences(app).onAppLaunch(id)
        assertNotNull(browseUntil(activity, "rate_dialog"))
    }

    @Test
    fun theOpenSpecialOperationIsAnnouncedAndYesOpensIt() {
        AppPreferences(app).onAppLaunch(null)
        // the light operation, which ends first, was seen already (the home screen only marks it)
        AppPreferences(app).setHasShowLightOpMessage(true)
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }

        val dialog = browseUntil(activity, "special_op_dialog")
        assertNotNull(dialog)
        // The dialog names the open operation.
        assertEquals("Sales", dialog!!.requireView().findViewById<TextView>(R.id.specialop_dialog_operation_name).text.toString())
        click(dialog, R.id.specialop_dialog_yes_button)
        val intent = started(activity)
        assertEquals(SingleActivity::class.java.name, intent?.component?.className)
        // Yes starts SingleActivity on the operation's deep link, operation 900.
        assertEquals("ralralix://specialOp/900", intent?.data.toString())
        // After Yes, the dialog is being removed or is no longer attached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        // the link opens the categories tab anchored on the operation's row (after the upcoming and light ones), unfolded
        val opened = Robolectric.buildActivity(SingleActivity::class.java, intent).setup().get()
        // Finds the first IGSpecialOpView among the list's attached children; returns null until
        // the categories view and its rows exist.
        fun operation() = opened.getCategoriesFragment().view?.findViewById<RecyclerView>(R.id.categoriesRecyclerView)?.let { list ->
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<IGSpecialOpView>().firstOrNull() }
        runFor(Duration.ofSeconds(15)) { operation()?.expanded == true }
        assertEquals(true, operation()?.expanded)
    }
}
