/*
 * Swaps the given fragment, tagged by its class name, into the owner's payment container and
 * records it as currentFragment; commitAllowingStateLoss lets this run even after state is saved.
 */
package fr.tallano.ralralix.fragment.account.header

import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.BaseFragment

class FragmentAttachRunnable(private val fragment: BaseFragment,
                             private val owner: AccountHeaderFragment): Runnable {
    override fun run() {
        val transaction = owner.childFragmentManager.beginTransaction()
        transaction.replace(R.id.paymentFragmentContainer, fragment, fragment.javaClass.name)
        transaction.commitAllowingStateLoss()

        owner.currentFragment = fragment
    }
}
