/*
 * Asks the loader for more reviews when the user scrolls down to the bottom, unless a fetch is
 * running or no more remain.
 */
package fr.tallano.ralralix.fragment.review

import androidx.core.widget.NestedScrollView

class ReviewsScrollListener(private val fragment: ReviewsFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!fragment.loading && fragment.hasMore) {
            val view = v.getChildAt(v.childCount - 1)
            if (view != null) {
                val measuredHeight = v.getChildAt(v.childCount - 1).measuredHeight
                // The bottom is reached when scrollY reaches the child's height minus the viewport
                // height, for example 2000 - 800 = 1200. The scrollY > oldScrollY check ignores
                // upward scrolls.
                if (scrollY >= measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                    fragment.loader.fetchReviews()
                    // The flag is set right away so later scroll events skip until the fetch's
                    // callback clears it.
                    fragment.loading = true
                }
            }
        }
    }
}
