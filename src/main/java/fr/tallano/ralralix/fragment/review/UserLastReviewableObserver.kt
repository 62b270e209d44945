/*
 * Turns each update of the user's last reviewable entries into list items stored in the fragment's
 * state. Tapping an item opens the review form for that item's operation.
 */
package fr.tallano.ralralix.fragment.review

import androidx.lifecycle.Observer
import com.ralralix.framework.model.user.dao.UserLastReviewable
import com.ralralix.framework.model.user.dao.UserOperation
import fr.tallano.ralralix.fragment.review.form.ReviewFormFragment
import fr.tallano.ralralix.g.review.ReviewableItem

/**
 * Cette classe est utilisée pour observer les derniers avis
 */
class UserLastReviewableObserver(private val loader: ReviewsLoader) : Observer<List<UserLastReviewable>> {
    override fun onChanged(reviewables: List<UserLastReviewable>) {
        // Assigning the list also updates hasLastReviewables, so an empty update sets it to false.
        loader.fragment.state.lastReviewables = reviewables.map {
            // The item and the form it opens share this one operation.
            val operation = UserOperation(it)
            ReviewableItem(operation) {
                loader.fragment.navigateTo(ReviewFormFragment.fromOperation(operation))
            }
        }
    }
}
