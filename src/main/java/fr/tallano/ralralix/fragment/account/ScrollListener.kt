/*
 * Asks the view model for more operations when the user scrolls down to the bottom of the nested
 * scroll view, but only while the fragment's avatarEnabled flag is set.
 */
package fr.tallano.ralralix.fragment.account

import androidx.core.widget.NestedScrollView

internal class ScrollListener(private val fragment: AccountFragment) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(nestedScrollView: NestedScrollView,
                                scrollX: Int,
                                scrollY: Int,
                                oldScrollX: Int,
                                oldScrollY: Int) {

        if (fragment.avatarEnabled) {
            // We must manage the scroll for loading more items
            if (nestedScrollView.getChildAt(nestedScrollView.childCount - 1) != null) {
                val childAt = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
                // The bottom is reached once scrollY is at least the last child's height minus the
                // view's height. For example, a 3000 px child in a 1200 px view triggers at
                // scrollY 1800 and above, and only on downward scrolls.
                if (scrollY >= childAt.measuredHeight - nestedScrollView.measuredHeight && scrollY > oldScrollY) {
                    fragment.viewModel.loadOperations()
                }
            }
        }
    }
}
