/*
 * Header content that AccountHeaderFragment shows for the CANCEL payment status. Its one button
 * asks the activity to show the pending payment dialog.
 */
package fr.tallano.ralralix.fragment.account.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.tallano.ralralix.databinding.AccountHeaderCancelPaymentBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class AccountHeaderCanFragment : BaseFragment() {

    private lateinit var binding: AccountHeaderCancelPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = AccountHeaderCancelPaymentBinding.inflate(inflater, container, false)

        binding.cancelButton.setOnClickListener { baseActivity.showPendingPaymentDialog() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
