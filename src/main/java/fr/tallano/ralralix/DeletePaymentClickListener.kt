package fr.tallano.ralralix

import android.widget.Toast
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.request.DeletePaymentRequest
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.manager.ErrorHandler

/**
 * Class to manage the click on the "delete" button of a pending payment dialog
 * @param owner the activity where the click is made
 */
internal class DeletePaymentClickListener(private val owner: BaseAuthActivity) : android.view.View.OnClickListener {
    /**
     * Launch the delete payment request
     * @param view the view on which the user made the click
     */
    override fun onClick(view: android.view.View?) = owner.runIfConnected {
        // Without a pending payment on the current user there is no id, and the click does
        // nothing.
        val paymentId = AppState.Framework.currentUser?.getPendingPayment()?.getId()?.toString()
        val password = owner.askPasswordDialog?.password
        // If the payment id or the password dialog is missing, no request is sent and no message
        // is shown.
        if (paymentId != null && password != null) {
            val deletePaymentRequest = DeletePaymentRequest(paymentId, password)

            // The password dialog is dismissed only in the success callback, after which the toast
            // and the tracking event follow.
            owner.observeWithLifecycle(UserManager.deletePayment(deletePaymentRequest),
                    onNext = {
                        owner.askPasswordDialog?.dismiss()
                        Toast.makeText(owner, owner.getString(R.string.user_payment_canceled), Toast.LENGTH_LONG).show()
                        AnalyticsTracker.getInstance(owner).trackEvent(AnalyticsTracker.paymentCancelRequest)
                     },
                    onError = { ErrorHandler.handleError(owner, it) }
            )
        }

    }
}
