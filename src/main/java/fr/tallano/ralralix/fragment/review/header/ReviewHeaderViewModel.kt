package fr.tallano.ralralix.fragment.review.header

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import fr.tallano.ralralix.helper.NumberHelper

class ReviewHeaderViewModel(user: User) {
    /**
     * Elvis binds tighter than '>', so a null count reads as no validated reviews.
     */
    val hasValidatedReviews = user.nbValidatedReviews ?: 0 > 0
    val nbValidatedReviewsText = (user.nbValidatedReviews ?: 0).toString()
    /**
     * A missing balance or amount shows as zero euros, not blank.
     */
    val balanceText = NumberHelper.formatToEuro(user.balanceReviews?.toDouble() ?: 0.0)
    val analyticsParams = hashMapOf("amount" to NumberHelper.formatToEuro(AppState.framework.configuration.reviewAmount?.toDouble()
            ?: 0.0))
    val hasReviewableActions = user.lastReviewableActions.size > 0
}
