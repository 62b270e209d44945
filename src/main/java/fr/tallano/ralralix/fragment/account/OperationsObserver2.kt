package fr.tallano.ralralix.fragment.account

import androidx.lifecycle.Observer
import com.ralralix.framework.model.user.dao.UserOperation

/**
 * Pushes the mapped operations to the view model results while the list state is loading.
 */
class OperationsObserver2(private val viewModel: AccountOperationsViewModel) : Observer<List<UserOperation>> {

    override fun onChanged(t: List<UserOperation>) {
        postFilteredOperations(t)
    }

    fun postFilteredOperations(t: List<UserOperation>) {
        // Updates that arrive while the list state is not loading are dropped, not queued.
        if (viewModel.fragment.listState.isLoading) {
            // The operations are mapped to list items before being pushed to results.
            viewModel.results.setValue(viewModel.mapToItems(t))
        }
    }

}
