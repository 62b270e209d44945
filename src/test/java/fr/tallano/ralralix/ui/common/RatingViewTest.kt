package fr.tallano.ralralix.ui.common

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.InverseBindingListener
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rating stars set the rating (2 points a star) once the view is editable. */
@RunWith(RobolectricTestRunner::class)
class RatingViewTest {

    @Test
    fun aClickedStarSetsTheRatingOnlyWhenEditable() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rating = RatingView(activity, null)
        activity.setContentView(rating)
        var changes = 0
        rating.setScoreChangeListener(InverseBindingListener { changes++ })

        clickStar(rating, R.id.view_rating_fourth_star)
        assertEquals(0f, rating.score, 0f)

        rating.setEditable(true)
        clickStar(rating, R.id.view_rating_fourth_star)
        assertEquals(8f, rating.score, 0f)
        clickStar(rating, R.id.view_rating_second_star)
        assertEquals(4f, rating.score, 0f)
        assertEquals(2, changes)
    }

    /** The stars' listeners drop a second click until the main looper has run once. */
    private fun clickStar(rating: RatingView, id: Int) {
        rating.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
