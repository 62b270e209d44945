/*
 * Feeds the reviewable grid from two sources. load observes the stored user operations and lets
 * UserOperationsObserver rebuild the list. loadMore fetches reviewable operations from UserManager
 * and stops paging when the fetch returns nothing.
 */
package fr.tallano.ralralix.fragment.review.reviewable

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.fragment.base.paging.PagingLoader
import fr.tallano.ralralix.manager.ErrorHandler

class ReviewablePresenter(val fragment: ReviewableFragment) : PagingLoader() {

    override fun loadMore() {
        // The success handler does not fill the list itself. It only clears loading and, on an
        // empty result, sets hasMore to false.
        fragment.subscribeWithLifecycle(UserManager.getReviewableOperations(), {
            fragment.loading = false
            if (it.isEmpty()) {
                fragment.hasMore = false
            }
        }, {
            // Loading is cleared on failure too, so the flag does not stay set.
            fragment.loading = false
            ErrorHandler.handleError(fragment.baseActivity, it)
        })
    }

    /**
     * viewLifecycleOwner is only available while the fragment has a view, so this must run after
     * onCreateView.
     */
    override fun load() {
        // Observed with the fragment's view as lifecycle owner.
        UserDao.observeUnsortedUserOperations().observe(fragment.viewLifecycleOwner,
                UserOperationsObserver(this))
    }
}
