/*
 * Builds an AccountOperationsViewModel around the given AccountFragment, whatever view model class
 * is requested.
 */
package fr.tallano.ralralix.fragment.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountViewModelFactory(private val accountFragment: AccountFragment) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountOperationsViewModel(accountFragment) as T
    }
}
