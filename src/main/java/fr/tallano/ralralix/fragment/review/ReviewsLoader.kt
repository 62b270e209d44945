package fr.tallano.ralralix.fragment.review

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.manager.ErrorHandler

/**
 * Cette classe permet de charger les avis.
 */
class ReviewsLoader(val fragment: ReviewsFragment) {

    /**
     * Cette methode observe les données utilisateur.
     * Utilisation de [UserDao.observeUserReviews] qui permet d'observer la liste des avis utilisateur
     * Utilisation de [UserDao.observeUserLastReviewables] qui permet d'observer la liste des revues
     */
    fun observeData() {
        // Both observers use the fragment's view as LiveData lifecycle owner, so they receive
        // updates only while it is active and are removed when the view is destroyed.
        UserDao.observeUserReviews().observe(fragment.viewLifecycleOwner, UserReviewsObserver(this))
        UserDao.observeUserLastReviewables().observe(fragment.viewLifecycleOwner, UserLastReviewableObserver(this))
    }

    /**
     * Cette methode récupere les avis de l'utilisateur et met à jour l'état du chargement.
     */
    fun fetchReviews() {
        // Each response clears loading. An empty response marks the end, so the scroll listener
        // stops fetching.
        fragment.subscribeWithLifecycle(UserManager.getReviews(), { reviews ->
            fragment.loading = false
            if (reviews.isEmpty()) {
                fragment.hasMore = false
            }
        }, {
            fragment.loading = false
            ErrorHandler.handleError(fragment.baseActivity, it)
        })
    }
}
