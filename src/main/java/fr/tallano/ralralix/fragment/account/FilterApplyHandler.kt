/*
 * Handles the filter dialog's apply action. Selecting anything marks the parent account list as
 * filtered and applies the chosen types and statuses; selecting nothing resets them. The dialog is
 * dismissed either way.
 */
package fr.tallano.ralralix.fragment.account

import androidx.lifecycle.ViewModelProvider

class FilterApplyHandler(private val fragment: FilterOperationsDialogFragment) {

    fun applyFilter() {

        val binding = fragment.binding.filterBinding

        if (binding != null) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is AccountFragment) {

                // Scoped to the parent fragment, so repeated applies reuse that fragment's
                // instance.
                val vm = ViewModelProvider(parentFragment, AccountViewModelFactory(parentFragment)).get(AccountOperationsViewModel::class.java)

                val listState = parentFragment.listState
                // Set before either call, because both view model paths read this flag.
                listState.isLoading = binding.isAnySelected
                if (listState.isLoading) {
                    vm.applyFilters(binding.selectedTypes, binding.selectedStatuses)
                } else {
                    vm.resetFilters()
                }

            }
        }

        fragment.dismiss()
    }

}
