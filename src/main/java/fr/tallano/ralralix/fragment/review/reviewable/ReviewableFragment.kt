package fr.tallano.ralralix.fragment.review.reviewable

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.paging.Loader
import fr.tallano.ralralix.fragment.base.paging.PagingFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.g.review.ReviewableItem

class ReviewableFragment : PagingFragment<ReviewableItem>() {
    private val presenter = ReviewablePresenter(this)

    /**
     * loader and pagingLoader both resolve to the same presenter instance.
     */
    override val loader: Loader
        get() = pagingLoader
    override val pagingLoader: ReviewablePresenter
        get() = presenter
    override val titleResId: Int
        get() = R.string.reviews_header_give_feedback


    /**
     * Larger screens use 4 spans for view type 1 and 6 for the rest. Phones always use 2, whatever
     * the view type.
     */
    override fun createLayoutManager(viewType: Int): RecyclerView.LayoutManager {
        if (!DeviceTypeUtils.isMobile(context)) {
            return when (viewType) {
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
