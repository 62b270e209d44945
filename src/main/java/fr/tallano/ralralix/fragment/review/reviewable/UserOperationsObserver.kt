/*
 * Turns each emission of stored user operations into grid items. Each item opens the review form
 * for its own operation.
 */
package fr.tallano.ralralix.fragment.review.reviewable

import androidx.lifecycle.Observer
import com.ralralix.framework.model.user.dao.UserOperation
import fr.tallano.ralralix.fragment.review.form.ReviewFormFragment
import fr.tallano.ralralix.g.review.ReviewableItem

internal class UserOperationsObserver(private val presenter: ReviewablePresenter)
    : Observer<List<UserOperation>> {
    override fun onChanged(list: List<UserOperation>) {
        // Each emission replaces the whole list rather than appending to it. Each item's click
        // handler captures its own operation.
        presenter.fragment.items.list = list.map { review ->
            ReviewableItem(review) {
                presenter.fragment.navigateTo(
                        ReviewFormFragment.fromOperation(review))
            }
        }
        // An empty list triggers loadMore, which stops paging when no more reviewable operations
        // come back.
        if (list.isEmpty()) {
            presenter.loadMore()
        }
    }
}
