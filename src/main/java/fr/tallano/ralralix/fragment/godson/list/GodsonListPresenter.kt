/*
 * Loads godsons in two ways. load binds a GodsonsObserver to the dao stream for the view
 * lifecycle. loadMore asks the manager for the page after the current rows, resets the loading
 * flag, and ends paging on an empty page or error handling.
 */
package fr.tallano.ralralix.fragment.godson.list

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.fragment.base.paging.PagingLoader
import fr.tallano.ralralix.manager.ErrorHandler

class GodsonListPresenter(val fragment: GodsonListFragment) : PagingLoader() {

    override fun load() {
        UserDao.observeGodsons()
            .observe(fragment.viewLifecycleOwner, GodsonsObserver(this))
    }

    override fun loadMore() {
        fragment.subscribeWithLifecycle(
            UserManager.getGodsons(fragment.items.list.size),
            onNext = { godsons ->
            fragment.loading = false
            if (godsons.isEmpty()) fragment.hasMore = false
        }, onError = {
            fragment.loading = false
            ErrorHandler.handleError(fragment.baseActivity, it)
        })
    }

}
