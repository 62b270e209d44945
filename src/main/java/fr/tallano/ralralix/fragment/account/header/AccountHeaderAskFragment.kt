/*
 * Header content for users who may request a payment. The payment button first goes through the
 * activity's login-for-terms check with the ACCOUNT origin. In that callback, a user with no
 * birthdate is offered the profile editor, and an eligible user gets the payment web view. After
 * the view is created, both the pending and the validated balance are shown.
 */
package fr.tallano.ralralix.fragment.account.header

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.model.user.enumeration.CanHavePayment
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.AccountHeaderAskPaymentBinding
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.Navigator

class AccountHeaderAskFragment : BaseFragment() {

    private lateinit var binding: AccountHeaderAskPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = AccountHeaderAskPaymentBinding.inflate(inflater, container, false)

        binding.paymentButton.setOnClickListener {

            // The branching below runs inside this callback, not directly on click.
            singleActivity.requireLoginForTerms(getString(R.string.common_dialog_must_be_logged_to_cashback), IGAuthenticationWebviewOriginType.ACCOUNT) {

                // Compares the user's raw payment code with enum type codes; a null user or any
                // other code matches neither branch and does nothing.
                if (AppState.user?.getCanHavePayment() == CanHavePayment.CAN_BUT_HAS_NO_BIRTHDATE.type) {
                    // if the legal date of majority is not defined, offer to open edit profile to enter the date of birth
                    singleActivity.showAlertWithListeners(
                        getString(R.string.user_error_legal_majority_description),
                        DialogInterface.OnClickListener { _, _ -> },
                        DialogInterface.OnClickListener { _, _ -> Navigator.openEditProfile(singleActivity) })

                } else if (AppState.user?.getCanHavePayment() == CanHavePayment.CAN.type) {
                    Navigator.openPaymentWebView(baseActivity)
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Run after onCreateView has assigned binding, so the balance view exists.
        runOnMainThread {
            binding.balance.showPendingBalance()
            binding.balance.showValidatedBalance()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
