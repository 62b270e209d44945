/*
 * Each time the observed data emits a new list of operation items, that list replaces the one held
 * in the fragment's list state.
 */
package fr.tallano.ralralix.fragment.account

import androidx.lifecycle.Observer
import fr.tallano.ralralix.item.DetailItem

/**
 * An observer for handling operations
 */
internal class OperationsObserver(private val fragment: AccountFragment) : Observer<List<DetailItem>> {

    override fun onChanged(operations: List<DetailItem>) {
        fragment.listState.operations = operations
    }
}
