/*
 * Tests the sponsorship screen of a signed-in user. Both tests open a deep link that shows
 * GodsonFragment and wait until its invitation list holds three rows. The first test checks the
 * godsons, the header figures and the invitations, then taps an invitation's relaunch button and
 * checks that exactly one mail was sent. The second test relaunches an invitation through
 * UserClient first, so the tap in the app is refused and the refusal appears as a toast.
 */
package fr.tallano.ralralix.fragment.godson

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.network.client.UserClient
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J48: the godsons link shows the sponsorship header and lists the user's godsons and invitations; an old invitation is sent again. */
class GodsonTest : AppTest() {

    /**
     * Counts one launch and signs in before each test.
     */
    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    @Test
    fun godsonsLinkListsGodsonsAndResendsAnInvitation() {
        val activity = launch("ralralix://account/godsons")
        // View of the resumed GodsonFragment, or null until one is resumed.
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<GodsonFragment>().firstOrNull { it.isResumed }?.view
        // Waits until the invitation list holds three rows, so the godsons have loaded too.
        runFor(Duration.ofSeconds(20)) { screen()?.findViewById<RecyclerView>(R.id.sectionList)?.adapter?.itemCount == 3 }
        val godsons = texts(screen()!!.findViewById(R.id.godsonList))
        // The listed texts are the failure message.
        assertTrue(godsons.toString(), godsons.containsAll(listOf("paul@example.test", "lea@example.test", "marc@example.test")))
        // the sponsorship header above them: two active friends and what they earned
        assertTrue(visibleTexts(screen()).containsAll(listOf("2", "5€", app.getString(R.string.godsons_header_content_caption))))

        val invitations = screen()!!.findViewById<RecyclerView>(R.id.sectionList)
        // Finds the first attached row whose texts include sam's address.
        val sam = (0 until invitations.childCount).map { invitations.getChildAt(it) }
                .first { "sam@example.test" in texts(it) }
        sam.findViewById<Button>(R.id.relaunchButton).performClick()
        // Polls the backend's mails until one is addressed to sam.
        runFor(Duration.ofSeconds(10)) { backend.mails().any { it["to"] == "sam@example.test" } }

        // Exactly one mail: a single tap sends a single invitation.
        assertEquals(1, backend.mails().count { it["to"] == "sam@example.test" })
    }

    /** Error path: an invitation sent again elsewhere meanwhile is refused within the week, and the user is told. */
    @Test
    fun anInvitationAlreadySentThisWeekIsRefused() {
        // The invitations link opens the same fragment.
        val activity = launch("ralralix://account/sponsorshipInvitations")
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<GodsonFragment>().firstOrNull { it.isResumed }?.view
        runFor(Duration.ofSeconds(20)) { screen()?.findViewById<RecyclerView>(R.id.sectionList)?.adapter?.itemCount == 3 }
        val invitations = screen()!!.findViewById<RecyclerView>(R.id.sectionList)
        val nina = (0 until invitations.childCount).map { invitations.getChildAt(it) }.first { "nina@example.test" in texts(it) }
        // Re-invites nina before the tap, so the tap in the app is a second relaunch within the
        // same week.
        UserClient.relaunchSponsorshipInvitation("nina@example.test").toBlocking().single()   // from the web site

        nina.findViewById<Button>(R.id.relaunchButton).performClick()
        // Waits until any toast is shown.
        runFor(Duration.ofSeconds(10)) { ShadowToast.getTextOfLatestToast() != null }

        // The toast carries the refusal message for an invitation sent again within one week.
        assertEquals(app.getString(R.string.api_error_reinvited_within_one_week), ShadowToast.getTextOfLatestToast())
    }
}
