/*
 * Scrolls the account fragment to its operations, then unregisters the layout listener so later
 * layouts schedule nothing more.
 */
package fr.tallano.ralralix.fragment.account

internal class LayoutCleanupRunnable(private val listener: ScrollToOrdersLayoutListener) : Runnable {

    override fun run() {
        listener.fragment.scrollToOperations()
        listener.fragment.binding.nestedScrollView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
