/*
 * Data-binding holder for a list; only assigning a new list notifies observers of the list
 * property.
 */
package fr.tallano.ralralix.fragment.base.paging

import androidx.databinding.BaseObservable
import fr.tallano.ralralix.BR
import com.ralralix.framework.util.PositionedItem

open class ObservableList<T : PositionedItem> : BaseObservable() {
    var list: List<T> = emptyList()
        set(value) {
            field = value
            // notifies the bindings observing this property
            notifyPropertyChanged(BR.list)
        }
}
