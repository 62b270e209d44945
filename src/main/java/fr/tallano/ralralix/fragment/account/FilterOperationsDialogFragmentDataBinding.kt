package fr.tallano.ralralix.fragment.account

import androidx.databinding.BaseObservable

import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType

import java.io.Serializable
import java.util.ArrayList

/**
 * Checkbox state of the operations filter dialog: three status flags and six type flags.
 */
class FilterOperationsDialogFragmentDataBinding : BaseObservable(), Serializable {

    var isAccepted = false

    var isPending = false

    var review = false

    var sponsorship = false

    var isDenied = false

    var bonus = false

    var paymentVoucher = false

    var payment = false

    var cashback = false

    /**
     * False only when all nine flags are off.
     */
    val isAnySelected: Boolean
        get() = hasTypeFilter || hasStatusFilter

    val hasStatusFilter: Boolean
        get() = isAccepted || isPending || isDenied

    val hasTypeFilter: Boolean
        get() = cashback || sponsorship || review || payment || bonus || paymentVoucher

    /**
     * Always in the order accepted, pending, denied, whatever order the boxes were ticked in.
     * Empty when no status is ticked.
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

            return selected.toList()
        }

    /**
     * Always in the order cashback, sponsorship, review, payment, bonus, payment voucher.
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

}
