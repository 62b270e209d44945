/*
 * On a pull to refresh, reloads the favorite merchants through the user manager. The refresh
 * spinner is hidden once that call's callback runs.
 */
package fr.tallano.ralralix.fragment.account

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralralix.framework.manager.UserManager

/**
 * An handler for swipe refresh
 */
internal class SwipeRefreshHandler(private val fragment: AccountFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.subscribeWithLifecycle(UserManager.getFavoriteMerchants(true), {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        })
    }
}
