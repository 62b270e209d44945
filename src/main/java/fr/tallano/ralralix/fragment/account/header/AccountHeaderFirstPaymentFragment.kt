/*
 * Fills the first-payment account header. After inflating its layout through view binding, it
 * computes how far the validated balance falls short of the configured first-payment minimum,
 * writes that amount into the header text and refreshes the balance view.
 */
package fr.tallano.ralralix.fragment.account.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.AccountHeaderFirstPaymentBinding
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.CurrencyFormatter
import fr.tallano.ralralix.helper.StringUtils

class AccountHeaderFirstPaymentFragment: BaseFragment() {

    private lateinit var binding: AccountHeaderFirstPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountHeaderFirstPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val description = hashMapOf<String, String>()
        val user = AppState.currentUser
        val firstPaymentMinAmount = AppState.configuration.firstPaymentMinAmount

        val balanceValidated = user?.getBalanceValidated()
        // Both values must be present; if the minimum or the user's validated balance is null, the
        // description keeps its layout text. E.g. a minimum of 20 and a validated balance of 5
        // give 15.0, which is formatted with its currency and put in place of the amount
        // placeholder.
        firstPaymentMinAmount?.let { firstPaymentMinAmount ->
            balanceValidated?.let { balance ->
                val msgAmount = (firstPaymentMinAmount - balance).toDouble()
                description["amount"] = CurrencyFormatter.formatAmountWithCurrency(msgAmount)
                binding.descriptionView.text = StringUtils.replacePlaceholders(
                    getString(R.string.account_header_first_payment),
                    description
                )
            }
        }

        runOnMainThread {
            binding.balanceView.showPendingBalance()
            binding.balanceView.showValidatedBalance()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
