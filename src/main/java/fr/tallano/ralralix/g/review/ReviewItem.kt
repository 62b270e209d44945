/*
 * Builds a review row from a UserReview with its merchant, day-formatted date, value, status and
 * user commission formatted as currency. Missing values fall back to empty strings or zero. A
 * review counts as denied when its status equals the type of the denied or refunded status. The
 * first refusal explanation, converted from HTML to plain text, goes under "explanation". click
 * forwards to the callback.
 */
package fr.tallano.ralralix.g.review

import android.text.Html
import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.preferences.DateTextUtils
import fr.tallano.ralralix.R
import fr.tallano.ralralix.helper.CurrencyFormatter

class ReviewItem(review: UserReview, private val doOnClick: () -> Unit): PositionedItem(R.layout.model_review_item) {
    val merchantName = review.merchantName ?: ""
    val date = review.date?.let(DateTextUtils::toDayDate) ?: ""
    val value = review.value ?: 0
    val userComText = CurrencyFormatter.formatAmountWithCurrency(review.userCom?.toDouble() ?: 0.0)
    val status = review.status ?: ""
    /**
     * Both checks compare against the enum's type string, so a null status is never denied.
     */
    private val denied = review.status == UserOperationStatus.STATUS_DENIED.type || review.status == UserOperationStatus.STATUS_REFUNDED.type
    val isDenied: Boolean
        get() = denied
    /**
     * An empty explanation list gives an empty string rather than null, so details always holds
     * the "explanation" key.
     */
    val details =  hashMapOf("explanation" to review.refusalExplanations.map { Html.fromHtml(it).toString() }.firstOrNull().orEmpty())

    // The review card (ReviewDetailBindingImpl) shows the date as its title and the earned amount as its subtitle.
    val title get() = date
    val subtitle get() = userComText

    fun click() {
        doOnClick()
    }

    /** Returns 0 when the displayed values are the same, 1 otherwise. */
    override fun compareTo(other: PositionedItem): Int {
        other as ReviewItem
        return if (other.merchantName != merchantName) {
            1
        } else if (other.date != date) {
            1
        } else if (other.value != value) {
            1
        } else if (other.userComText != userComText) {
            1
        } else if (other.status != status) {
            1
        } else if (other.denied != denied) {
            1
        } else if (other.details != details) {
            1
        } else {
            0
        }
    }
}
