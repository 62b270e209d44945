/*
 * Inflates the no-payment account header through view binding and, once the view exists, has its
 * balance view show the pending and validated balances; unlike the first-payment header, it sets
 * no description text.
 */
package fr.tallano.ralralix.fragment.account.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.tallano.ralralix.databinding.AccountHeaderNoPaymentBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class AccountHeaderNoPaymentFragment: BaseFragment() {

    private lateinit var binding: AccountHeaderNoPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned here because onViewCreated reads the lateinit binding, which would throw if it
        // were still unset.
        binding = AccountHeaderNoPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The balance view shows the pending and validated balances here in the same way as in the
        // first-payment header.
        runOnMainThread {
            binding.balanceView.showPendingBalance()
            binding.balanceView.showValidatedBalance()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
