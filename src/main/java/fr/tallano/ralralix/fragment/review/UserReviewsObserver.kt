package fr.tallano.ralralix.fragment.review

import androidx.lifecycle.Observer
import com.ralralix.framework.model.user.dao.UserReview
import fr.tallano.ralralix.fragment.review.form.ReviewFormFragment
import fr.tallano.ralralix.g.review.ReviewItem

/**
 * Cette classe est utilisée pour observer les avis de l'utilisateur
 */
class UserReviewsObserver(private val loader: ReviewsLoader  //Utilisation du loader pour charger des données.
): Observer<List<UserReview>> {
    override fun onChanged(reviews: List<UserReview>) {
        // Each review becomes an item whose click opens the form for that same review.
        loader.fragment.state.reviews  = reviews.map {
            ReviewItem(it) {
                val fragment = ReviewFormFragment.fromReview(it)
                loader.fragment.navigateTo(fragment)
            }
        }
        // An empty list starts a fetch, which also sets loading and hasMore from its result.
        if (reviews.isEmpty()) {
            loader.fetchReviews()
        }
    }
}
