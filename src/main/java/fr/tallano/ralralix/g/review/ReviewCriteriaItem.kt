/*
 * A rating row for one review criterion whose rating the view can edit through two-way data
 * binding. The title, label and mandatory flag are fixed when the row is built.
 */
package fr.tallano.ralralix.g.review

import androidx.databinding.InverseBindingListener
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.R

class ReviewCriteriaItem(val title: String, val label: String, private val mandatory: Boolean, rating: Int = 0): PositionedItem(R.layout.model_review_criteria_item) {

    var binding: InverseBindingListener? = null

    var rating: Int = rating
        set(value) {
            // Skipping equal values keeps the inverse-binding listener and the property
            // notification from looping when the view writes back the same rating.
            if (value != field) {
                field = value
                binding?.onChange()
                notifyPropertyChanged(12)
            }
        }

    val isMandatory: Boolean
        get() = mandatory

    /** Returns 0 when the title and rating are the same, 1 otherwise. */
    override fun compareTo(other: PositionedItem): Int {
        other as ReviewCriteriaItem
        return if (other.title != title) 1 else if (other.rating != rating) 1 else 0
    }

}
