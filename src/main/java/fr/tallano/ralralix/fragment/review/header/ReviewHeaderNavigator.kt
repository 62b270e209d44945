/*
 * Opens the screen of operations awaiting review by pushing a new ReviewableFragment through the
 * owning fragment.
 */
package fr.tallano.ralralix.fragment.review.header

import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.fragment.review.reviewable.ReviewableFragment

class ReviewHeaderNavigator(private val fragment: BaseFragment) {

    fun openReviewable() {
        fragment.navigateTo(ReviewableFragment())
    }
}
