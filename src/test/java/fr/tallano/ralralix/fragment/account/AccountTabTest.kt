/*
 * Drives the account tab of a signed-in user in Robolectric. Each test launches the app on an
 * account deep link, polls the account fragment's state with runFor, then reads its views. The
 * first test also opens the history filter through the section header icon, ticks one box, applies
 * it and waits for the operations list to shrink. The second checks that the orders link scrolls
 * the page until the history's section header sits at the top.
 */
package fr.tallano.ralralix.fragment.account

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration

/** J39: the account tab of a signed-in, activated user: header, history and its filter. */
class AccountTabTest : AppTest() {

    /**
     * Runs before each test: one launch is counted first, so the app does not open as a first
     * start.
     */
    @Before
    fun signedIn() {
        AppPreferences(app).onAppLaunch(null)
        // toBlocking().single() waits until the sign-in completes, so launch() starts with a
        // current user.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    @Test
    fun accountLinkShowsHeaderAndHistoryAndFiltersIt() {
        val activity = launch("ralralix://account")
        val account = activity.getAccountFragment()
        // Waits up to 20 s until the fragment is resumed and its history holds at least one
        // operation; reading texts earlier could find an empty list.
        runFor(Duration.ofSeconds(20)) { account.isResumed && account.listState.operations.isNotEmpty() }
        val shown = visibleTexts(account.requireView())
        // containsAll ignores order and any other texts on screen.
        assertTrue(shown.containsAll(listOf("Alice M.", "My operations", "Pas de Loup")))
        // the band above the header's card is in the app's colour, not blank
        val band = account.requireView().findViewById<View>(R.id.background)
        // The safe cast yields null for a background that is not a ColorDrawable, so the assertion
        // fails instead of throwing.
        assertEquals(app.getColor(R.color.colorPrimary), (band.background as? ColorDrawable)?.color)

        // the history's filter icon shows, and a tap opens the filter
        assertNotNull(account.requireView().findViewById<View>(R.id.sectionHeaderIcon).background)
        tap(account.requireView().findViewById(R.id.sectionHeaderIconLayout))
        // The filter is a dialog added to the account's child fragment manager under this tag;
        // runFor polls until the transaction has run.
        runFor(Duration.ofSeconds(5)) { account.childFragmentManager.findFragmentByTag("fragment_filter_operations_dialog") != null }
        val filter = account.childFragmentManager.findFragmentByTag("fragment_filter_operations_dialog") as FilterOperationsDialogFragment
        filter.binding.mNinthCheckBox.performClick() // denied
        filter.binding.mApplyButton.performClick()
        // Out of the loaded operations, only one is expected to pass the filter once it is
        // applied.
        runFor(Duration.ofSeconds(10)) { account.listState.operations.size == 1 }

        assertEquals(listOf("Maison Clair"), account.listState.operations.map { it.title })
    }

    @Test
    fun ordersLinkScrollsToTheHistory() {
        val activity = launch("ralralix://account/orders")
        val account = activity.getAccountFragment()
        // A scrollY above 0 shows that the deep link's scroll has happened.
        runFor(Duration.ofSeconds(20)) { account.isResumed && account.binding.nestedScrollView.scrollY > 0 }
        // Equality means the page scrolled exactly to the header's top, not merely somewhere below
        // it.
        assertEquals(account.binding.sectionHeaderView.top, account.binding.nestedScrollView.scrollY)
    }
}
