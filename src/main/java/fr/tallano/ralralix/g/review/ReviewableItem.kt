/*
 * Presents a user operation that can still be reviewed as a list row. The row holds the
 * operation's merchant id, its title and its day-formatted date under "date", with a missing title
 * or date shown as an empty string. click forwards to the callback. compareTo returns 1 when any
 * of these three values differ.
 */
package fr.tallano.ralralix.g.review

import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.preferences.DateTextUtils
import fr.tallano.ralralix.R

class ReviewableItem(operation: UserOperation, private val doOnClick: () -> Unit): PositionedItem(R.layout.model_reviewable_item) {
    val merchantId = operation.merchantId
    val title = operation.title ?: ""
    val details = hashMapOf("date" to (operation.date?.let(DateTextUtils::toDayDate) ?: ""))

    fun click() {
        doOnClick()
    }

    /** Returns 0 when the displayed values are the same, 1 otherwise. */
    override fun compareTo(other: PositionedItem): Int {
        other as ReviewableItem
        return if (other.merchantId != merchantId) {
            1
        } else if (other.title != title) {
            1
        } else if (other.details != details) {
            1
        } else {
            0
        }
    }
}
