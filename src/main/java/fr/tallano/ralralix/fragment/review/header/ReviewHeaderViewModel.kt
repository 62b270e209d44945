package fr.tallano.ralralix.fragment.review.header

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import fr.tallano.ralralix.helper.CurrencyFormatter

class ReviewHeaderViewModel(user: User) {
    /**
     * Elvis binds tighter than '>', so a null count reads as no validated reviews.
     */
    val hasValidatedReviews = user.getNbValidatedReviews() ?: 0 > 0
    val nbValidatedReviewsText = (user.getNbValidatedReviews() ?: 0).toString()
    /**
     * A missing balance or amount shows as zero euros, not blank.
     */
    val balanceText = CurrencyFormatter.formatAmountWithCurrency(user.getBalanceReviews()?.toDouble() ?: 0.0)
    val analyticsParams = hashMapOf("amount" to CurrencyFormatter.formatAmountWithCurrency(AppState.framework.configuration.reviewAmount?.toDouble()
            ?: 0.0))
    val hasReviewableActions = (user.getLastReviewableActions()?.size ?: 0) > 0

    // What the header layout reads: the empty state until a review is validated, the count and the
    // earned balance, the reward amount in the empty state's subtitle, and the "give feedback"
    // button while purchases wait for a review.
    val isEmptyState: Boolean
        get() = !hasValidatedReviews

    val primaryText: String
        get() = nbValidatedReviewsText

    val secondaryText: String
        get() = balanceText

    val subTitleParams: HashMap<String, String>
        get() = analyticsParams

    val isActionVisible: Boolean
        get() = hasReviewableActions
}
