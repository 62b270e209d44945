/*
 * On every global layout, if the fragment's arguments ask to scroll to orders, this posts a
 * runnable 300 ms later that scrolls and then removes this listener.
 */
package fr.tallano.ralralix.fragment.account

import android.view.ViewTreeObserver

class ScrollToOrdersLayoutListener(internal val fragment: AccountFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val bundle = fragment.arguments
        if (bundle != null && bundle.getBoolean("SCROLL_TO_ORDERS")) {
            fragment.binding.nestedScrollView.postDelayed(LayoutCleanupRunnable(this), 300L)
        }
    }
}
