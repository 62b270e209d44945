/*
 * Holds the bindable state for the godson screen's two preview sections, with flags telling
 * whether each section has items and whether more exist than are shown.
 */
package fr.tallano.ralralix.fragment.godson

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import fr.tallano.ralralix.BR
import fr.tallano.ralralix.g.godson.GodsonInvitationItem
import fr.tallano.ralralix.g.godson.GodsonItem

class GodsonListState : BaseObservable() {

    @get:Bindable
    var hasGodsons = false
        set(value) {
            field = value
            // Each setter notifies with its own BR id, so bound views re-read only that property.
            notifyPropertyChanged(BR.hasGodsons)
        }

    @get:Bindable
    var hasMoreGodsons = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasMoreGodsons)
        }

    @get:Bindable
    var hasInvitations = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasInvitations)
        }

    @get:Bindable
    var hasMoreInvitations = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasMoreInvitations)
        }

    // Only the first three items are kept for the preview
    @get:Bindable
    var godsons: List<GodsonItem> = emptyList()
        set(value) {
            // Flags come from the full list before truncation: a list of 5 gives hasGodsons true,
            // hasMoreGodsons true and 3 stored items, while an empty list sets both flags false.
            hasGodsons = value.isNotEmpty()
            hasMoreGodsons = value.size > 3
            field = value.take(3)
            notifyPropertyChanged(BR.godsons)
        }

    @get:Bindable
    var invitations: List<GodsonInvitationItem> = emptyList()
        set(value) {
            // Same rule as godsons: flags from the full list, at most three items stored.
            hasInvitations = value.isNotEmpty()
            hasMoreInvitations = value.size > 3
            field = value.take(3)
            notifyPropertyChanged(BR.invitations)
        }
}
