package fr.tallano.ralralix.fragment.account.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.tallano.ralralix.databinding.FragmentAccountHeaderNoPaymentBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

/**
 * Header variant with no payment description. Only the balance view is updated.
 */
class AccountHeaderNoPaymentFragment: BaseFragment() {

    private lateinit var binding: FragmentAccountHeaderNoPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountHeaderNoPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The balance view is refreshed and animated here in the same way as in the first-payment
        // header.
        runOnMainThread {
            binding.balanceView.refreshBalance()
            binding.balanceView.animateBalance()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
