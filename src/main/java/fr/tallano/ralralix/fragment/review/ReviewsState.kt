package fr.tallano.ralralix.fragment.review

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import fr.tallano.ralralix.g.review.ReviewItem
import fr.tallano.ralralix.g.review.ReviewableItem

// Les entiers passés à notifyPropertyChanged sont les identifiants BR des propriétés
class ReviewsState : BaseObservable() {

    /**
     * Obtient une valeur indiquant s'il y a des avis.
     */
    @get:Bindable var hasReviews : Boolean = false
        set(value) {
            field = value
            // Notifies on every assignment, even when the value is unchanged.
            notifyPropertyChanged(3)
        }

    /**
     * Obtient ou définit les avis. Met à jour [hasReviews]
     */
    var reviews : List<ReviewItem> = emptyList()
            set(value) {
                // The flag is derived before the list is stored. Assigning an empty list sets
                // hasReviews to false and notifies it first.
                hasReviews = value.isNotEmpty()
                field = value
                notifyPropertyChanged(15)
            }

    /**
     * Obtient une valeur indiquant s'il y a des derniers éléments à évaluer.
     */
    @get:Bindable var hasLastReviewables: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(74)
        }

    /**
     * Obtient ou définit les derniers éléments à évaluer. Met à jour [hasLastReviewables]
     */
    var lastReviewables: List<ReviewableItem> = emptyList()
            set(value) {
                // Same ordering as for reviews: the flag is updated and notified before the list
                // itself.
                hasLastReviewables = value.isNotEmpty()
                field = value
                notifyPropertyChanged(30)
            }

    // What the layout reads: the "recent" section is the last purchases to review, the "top"
    // section the user's reviews.
    val recentReviews: List<ReviewableItem>
        get() = lastReviewables

    val topReviews: List<ReviewItem>
        get() = reviews

    fun hasRecentReviews(): Boolean = hasLastReviewables

    fun hasTopReviews(): Boolean = hasReviews

}
