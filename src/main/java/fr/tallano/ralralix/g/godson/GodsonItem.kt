/*
 * Turns a Godson record into a list row of display strings: email, status, the date formatted as a
 * day under "date", and the amount formatted with its currency. A missing amount shows as zero and
 * other missing values as empty strings. compareTo returns 1 at the first displayed field that
 * differs and 0 when all match.
 */
package fr.tallano.ralralix.g.godson

import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.model.user.dao.Godson
import com.ralralix.framework.preferences.DateTextUtils
import fr.tallano.ralralix.R
import fr.tallano.ralralix.helper.CurrencyFormatter

class GodsonItem(private val godson: Godson): PositionedItem(R.layout.model_godson_item) {
    val email = godson.getEmail() ?: ""
    val details = hashMapOf("date" to (godson.getDate()?.let(DateTextUtils::toDayDate) ?: ""))
    val amountText = CurrencyFormatter.formatAmountWithCurrency(godson.getAmount()?.toDouble() ?: 0.0)
    val status = godson.getStatus() ?: ""

    /** Returns 0 when the displayed values are the same, 1 otherwise. */
    override fun compareTo(other: PositionedItem): Int {
        other as GodsonItem
        return if (other.email != email) {
            1
        } else if (other.details != details) {
            1
        } else if (other.amountText != amountText) {
            1
        } else if (other.status != status) {
            1
        } else {
            0
        }
    }
}
