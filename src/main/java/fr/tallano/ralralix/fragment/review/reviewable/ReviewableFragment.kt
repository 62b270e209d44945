/*
 * Shows the user operations awaiting a review in a paged grid. One ReviewablePresenter acts as
 * both the loader and the paging loader. The number of grid columns depends on the device type and
 * the screen orientation.
 */
package fr.tallano.ralralix.fragment.review.reviewable

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.paging.Loader
import fr.tallano.ralralix.fragment.base.paging.PagingFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.g.review.ReviewableItem

class ReviewableFragment : PagingFragment<ReviewableItem>() {
    /**
     * The presenter is created with this fragment at construction. It reads and writes the
     * fragment's items, loading and hasMore.
     */
    private val presenter = ReviewablePresenter(this)

    /**
     * loader and pagingLoader both resolve to the same presenter, so a first load and later pages
     * go through one object.
     */
    override val loader: Loader
        get() = pagingLoader
    override val pagingLoader: ReviewablePresenter
        get() = presenter
    override fun getTitleResId(): Int = R.string.reviews_header_give_feedback


    /**
     * Larger screens use 4 spans in portrait (orientation 1) and 6 otherwise. Phones always use 2,
     * whatever the orientation.
     */
    override fun getLayoutManager(orientation: Int): RecyclerView.LayoutManager {
        if (!DeviceTypeUtils.isMobile(context)) {
            return when (orientation) {
                1 -> GridLayoutManager(context, 4)
                else -> GridLayoutManager(context, 6)
            }
        } else {
            return GridLayoutManager(context, 2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
