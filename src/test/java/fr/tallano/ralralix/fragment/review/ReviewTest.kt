/*
 * Walks the review flow of a signed-in user from the reviews screen to a saved review. openForm
 * goes from home to the reviews list, then to the reviewable purchases and into the form for the
 * first one, polling at each step until the next fragment is resumed. fill then sets the title,
 * the text and the recommendation. One test rates every criterion and checks that the review is
 * stored in Realm as pending. The other two each break one rule and check that the form is still
 * shown.
 */
package fr.tallano.ralralix.fragment.review

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.UserReview
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.fragment.review.form.ReviewFormFragment
import fr.tallano.ralralix.fragment.review.reviewable.ReviewableFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J49: my reviews, "give feedback", a reviewable purchase, its form sent to the server. */
class ReviewTest : AppTest() {

    @Before
    fun signedIn() {
        AppPreferences(app).onAppLaunch(null)
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    /**
     * Only a resumed fragment counts, so a fragment of the same type left behind in the manager is
     * not taken for the screen on top.
     */
    private inline fun <reified T : Fragment> SingleActivity.shown(): T? =
            supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }

    /** My reviews (as the account header's review button opens it), "give feedback", the first purchase. */
    private fun openForm(activity: SingleActivity): View {
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        // Navigates to the reviews screen directly, without going through the account header.
        activity.navigateToFragment(ReviewsFragment())
        runFor(Duration.ofSeconds(10)) { activity.shown<ReviewsFragment>() != null }
        activity.shown<ReviewsFragment>()!!.requireView().findViewById<Button>(R.id.actionButton).performClick()
        // Waits for the purchase list to lay out at least one row; a missing fragment, view or
        // list counts as zero rows.
        runFor(Duration.ofSeconds(10)) { activity.shown<ReviewableFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        // Taps the first row, so the form is always for the first reviewable purchase.
        activity.shown<ReviewableFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        runFor(Duration.ofSeconds(10)) { activity.shown<ReviewFormFragment>() != null }
        return activity.shown<ReviewFormFragment>()!!.requireView()
    }

    /** Title, [text] and "recommended" filled in. */
    private fun fill(form: View, text: String) {
        form.findViewById<EditText>(R.id.titleEdit).setText(TITLE)
        form.findViewById<EditText>(R.id.reviewEdit).setText(text)
        form.findViewById<Button>(R.id.recommendYesButton).performClick()
    }

    @Test
    fun reviewOfAPurchaseIsSentFromMyReviews() {
        val form = openForm(launch())
        fill(form, "Quick delivery and a fair price.")
        val criteria = form.findViewById<RecyclerView>(R.id.criteriaList)
        assertEquals(2, criteria.childCount)   // the merchant's criteria, each rated four stars
        (0 until criteria.childCount).forEach {
            // Each click on a criterion's fourth star is followed by an idle, so the rating
            // settles before the next row is touched.
            criteria.getChildAt(it).findViewById<View>(R.id.view_rating_fourth_star).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        form.findViewById<Button>(R.id.validateForm).performClick()
        // Looks the review up by its title through a new Realm instance at each call, so a write
        // made by the send is seen once it is committed.
        fun saved() = Realm.getInstance(AppState.realmConfiguration).where(UserReview::class.java).equalTo("title", TITLE).findFirst()
        runFor(Duration.ofSeconds(10)) { saved() != null }

        assertNotNull(saved())
        // Right after sending, the review is stored with the status pending.
        assertEquals("pending", saved()!!.status)
    }

    /** Rule: a text shorter than the configuration's reviewMinLength (20) is refused before any request. */
    @Test
    fun aTooShortReviewIsRefused() {
        val activity = launch()
        val form = openForm(activity)
        fill(form, "Fine shop.")
        form.findViewById<Button>(R.id.validateForm).performClick()
        // The condition is always false, so this only runs the app for 1 s, giving the send time
        // to show its message or to leave the form.
        runFor(Duration.ofSeconds(1)) { false }

        // The message label is shown and the form stays resumed, so the short text is refused on
        // the device.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.messageLabel).visibility)
        assertNotNull(activity.shown<ReviewFormFragment>())
    }

    /** Rule: each of the merchant's criteria is rated before the review can be sent. */
    @Test
    fun aReviewWithAnUnratedCriterionIsRefused() {
        val activity = launch()
        val form = openForm(activity)
        fill(form, "Quick delivery and a fair price.")
        form.findViewById<RecyclerView>(R.id.criteriaList).getChildAt(0).findViewById<View>(R.id.view_rating_fourth_star).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With one of the two criteria unrated, the send button is not clickable; the click below
        // then checks that nothing is stored anyway.
        assertFalse(form.findViewById<Button>(R.id.validateForm).isClickable)
        form.findViewById<Button>(R.id.validateForm).performClick()
        // Runs the app for 1 s so any send the click started would have time to write.
        runFor(Duration.ofSeconds(1)) { false }
        assertNull(Realm.getInstance(AppState.realmConfiguration).where(UserReview::class.java).equalTo("title", TITLE).findFirst())
        assertNotNull(activity.shown<ReviewFormFragment>())
    }

    companion object {
        /**
         * Shared by fill and by the Realm lookups that find the saved review.
         */
        const val TITLE = "Good shop"
    }
}
