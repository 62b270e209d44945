package fr.tallano.ralralix.item

import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.preferences.DateTextUtils
import fr.tallano.ralralix.R
import fr.tallano.ralralix.helper.CurrencyFormatter

class DetailItem(operation: UserOperation,
                 private val doOnClick: () -> Unit) : PositionedItem(R.layout.model_user_operation) {

    val title = operation.title ?: ""
    /**
     * An empty order number counts as absent, the same as null.
     */
    val hasOrderNumber = operation.orderNumber != null && operation.orderNumber != ""

    val analyticsParams = hashMapOf("order-number" to (operation.orderNumber ?: ""))
    val date = operation.date?.let(DateTextUtils::toDayDate) ?: ""
    val value = CurrencyFormatter.formatAmountWithCurrency(operation.value?.toDouble() ?: 0.0)
    val status = operation.status ?: ""
    /**
     * Compares the raw status string with the enum's type value.
     */
    val denied = operation.status == UserOperationStatus.STATUS_DENIED.type

    fun click() {
        doOnClick()
    }

    // What the operation card (OrderDetailBinding) reads: the date as reference, the amount as
    // label, the title as merchant, the order number only when there is one, and the refused
    // block with its action only when denied.
    val id get() = date
    val label get() = value
    val merchant get() = title
    val isRequested get() = denied
    fun hasRefundedCashback() = hasOrderNumber

    /**
     * Returns 0 only when every listed field matches, otherwise 1. title is not compared.
     */
    override fun compareTo(other: PositionedItem): Int {
        // Throws ClassCastException if other is not a DetailItem.
        other as DetailItem
        return when {
            other.hasOrderNumber != hasOrderNumber -> 1
            other.analyticsParams != analyticsParams -> return 1
            other.date != date -> return 1
            other.value != value -> return 1
            other.status != status -> return 1
            other.denied != denied -> return 1
            else -> 0
        }
    }
}
