/*
 * Account screen header. It binds an AccountHeaderViewModel built from AppState.user, along with
 * the header actions. Once the view exists, it maps the user's payment status to one of four child
 * fragments and swaps that child into headerCardView. It skips the swap when that child is already
 * current. A null user or status leaves the card unchanged.
 */
package fr.tallano.ralralix.fragment.account.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.model.user.enumeration.PaymentStatus
import com.ralralix.framework.model.user.extension.paymentStatus
import com.ralralix.framework.AppState
import fr.tallano.ralralix.databinding.AccountHeaderBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class AccountHeaderFragment : BaseFragment() {

    lateinit var binding: AccountHeaderBinding

    // region fragments
    var currentFragment: BaseFragment? = null
    /**
     * All four children are created once per header and reused across swaps.
     */
    private val cancelFragment = AccountHeaderCanFragment()
    private val askFragment = AccountHeaderAskFragment()
    private val firstFragment = AccountHeaderFirstPaymentFragment()
    private val noFragment = AccountHeaderNoPaymentFragment()
    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = AccountHeaderBinding.inflate(inflater, container, false)
        binding.state = AccountHeaderViewModel(AppState.user)
        binding.setActions(AccountHeaderActions(this))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runOnMainThread {

            // Rebinds with the user as it is at view creation, which can differ from the one used
            // in onCreateView.
            binding.state?.bindUser(AppState.user)

            // update ui depending on payment status

            AppState.user?.paymentStatus?.let {

                // E.g. status ASK picks askFragment; if askFragment is already current, nothing is
                // replaced.
                val destFragment = when (it) {
                    PaymentStatus.CANCEL -> cancelFragment
                    PaymentStatus.ASK -> askFragment
                    PaymentStatus.FIRST -> firstFragment
                    PaymentStatus.NO -> noFragment
                }

                if (destFragment != currentFragment) {
                    // The replace and the currentFragment update both run in this posted runnable,
                    // after the card view's queue reaches it.
                    binding.headerCardView.post {
                        childFragmentManager.beginTransaction()
                            .replace(binding.headerCardView.id, destFragment)
                            .commit()
                        currentFragment = destFragment
                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
