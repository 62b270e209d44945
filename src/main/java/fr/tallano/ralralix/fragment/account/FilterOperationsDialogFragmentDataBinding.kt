/*
 * Keeps the filter dialog's check-box state for operation statuses and types as plain booleans.
 * The setFilterOption methods write these flags, and the derived properties read them back as
 * checks and as enum lists for filtering. It extends BaseObservable so it can be bound to the
 * dialog layout, and implements Serializable so it can be saved and passed along.
 */
package fr.tallano.ralralix.fragment.account

import androidx.databinding.BaseObservable

import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType

import java.io.Serializable
import java.util.ArrayList

class FilterOperationsDialogFragmentDataBinding : BaseObservable(), Serializable {

    var isAccepted = false

    var isPending = false

    /**
     * The JvmName gives the getter an "is" name, so Java and data binding see isReview() rather
     * than getReview(). The other annotated flags work the same way.
     */
    @get:JvmName("isReview")
    var review = false

    @get:JvmName("isSponsorship")
    var sponsorship = false

    var isDenied = false

    @get:JvmName("isBonus")
    var bonus = false

    @get:JvmName("isPaymentVoucher")
    var paymentVoucher = false

    @get:JvmName("isPayment")
    var payment = false

    @get:JvmName("isCashback")
    var cashback = false

    /**
     * The dialog's third status box, "cancelled", is the pending status.
     */
    val isCancelled: Boolean
        get() = isPending

    /**
     * True as soon as any single box in either group is checked. With every flag false it is
     * false.
     */
    val isAnySelected: Boolean
        get() = hasTypeFilter || hasStatusFilter

    val hasStatusFilter: Boolean
        get() = isAccepted || isPending || isDenied

    val hasTypeFilter: Boolean
        get() = cashback || sponsorship || review || payment || bonus || paymentVoucher

    /**
     * Builds a new list in the fixed order accepted, pending, denied, whatever order the boxes
     * were ticked in. For example, accepted and denied checked gives [STATUS_ACCEPTED,
     * STATUS_DENIED]. Nothing checked gives an empty list.
     */
    val selectedStatuses: List<UserOperationStatus>
        get() {
            val selected = ArrayList<UserOperationStatus>()
            if (isAccepted) {
                selected.add(UserOperationStatus.STATUS_ACCEPTED)
            }
            if (isPending) {
                selected.add(UserOperationStatus.STATUS_PENDING)
            }
            if (isDenied) {
                selected.add(UserOperationStatus.STATUS_DENIED)
            }

            // toList hands back a read-only copy, so callers cannot add to the working list.
            return selected.toList()
        }

    /**
     * Works the same way as selectedStatuses, in the fixed order cashback, sponsorship, review,
     * payment, bonus, payment voucher.
     */
    val selectedTypes: List<UserOperationType>
        get() {
            val selected = ArrayList<UserOperationType>()
            if (cashback) {
                selected.add(UserOperationType.TYPE_CASHBACK)
            }
            if (sponsorship) {
                selected.add(UserOperationType.TYPE_SPONSORSHIP)
            }
            if (review) {
                selected.add(UserOperationType.TYPE_REVIEW)
            }
            if (payment) {
                selected.add(UserOperationType.TYPE_PAYMENT)
            }
            if (bonus) {
                selected.add(UserOperationType.TYPE_BONUS)
            }
            if (paymentVoucher) {
                selected.add(UserOperationType.TYPE_PAYMENT_VOUCHER)
            }

            return selected.toList()
        }

    /**
     * Write-backs of the dialog's check boxes 1 to 7, in the order the layout shows them: accepted,
     * denied, cancelled (pending), review, payment, bonus, payment voucher. Boxes 8 and 9 write
     * cashback and sponsorship through their own setters.
     */
    fun setFilterOption1(checked: Boolean) { isAccepted = checked }

    fun setFilterOption2(checked: Boolean) { isDenied = checked }

    fun setFilterOption3(checked: Boolean) { isPending = checked }

    fun setFilterOption4(checked: Boolean) { review = checked }

    fun setFilterOption5(checked: Boolean) { payment = checked }

    fun setFilterOption6(checked: Boolean) { bonus = checked }

    fun setFilterOption7(checked: Boolean) { paymentVoucher = checked }

}
