/*
 * Holds the loading flag and operation list that the account layout binds to, and derives whether
 * the empty state is shown. Each setter notifies its own id plus one id they share, so bindings
 * for the derived value refresh when either input changes.
 */
package fr.tallano.ralralix.fragment.account

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import fr.tallano.ralralix.R
import fr.tallano.ralralix.item.DetailItem

class AccountListState : BaseObservable() {

    // Property change ids are the generated binding ids of the affected properties
    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(35)
            notifyPropertyChanged(21)
        }

    @get:Bindable
    var operations: List<DetailItem> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(58)
            notifyPropertyChanged(21)
        }

    private var emptyStateVisible = computeEmptyState()
    val isEmptyState: Boolean
        @Bindable get() = computeEmptyState()

    val emptyIconRes = R.drawable.ic_no_filter_result
    val emptyTitleRes = R.string.account_activity_empty_state_title
    val emptySubtitleRes = R.string.account_activity_empty_state_subtitle

    /**
     * True only while loading with an empty list: loading with no operations gives true, loading
     * with three operations gives false, and not loading always gives false.
     */
    private fun computeEmptyState() = isLoading && operations.isEmpty()

}
