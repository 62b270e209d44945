/*
 * Appends featured objects to ForYouFragment's list in steps of ten, stopping once it holds 50.
 */
package fr.tallano.ralralix.fragment.home

import com.ralralix.framework.manager.FeaturedObjectManager
import fr.tallano.ralralix.adapter.OnLoadMoreListener

internal class FeaturedLoadMoreListener(private val owner: ForYouFragment) : OnLoadMoreListener {

    override fun onLoadMore() {

        if (owner.featuredObjects.size < 50) {
            // page is bumped before the request, so each call asks for an offset ten higher, e.g.
            // 10 then 20.
            owner.page += 10
            owner.subscribeWithLifecycle(FeaturedObjectManager.getFeaturedSelectionFiltered(owner.page)) {
                owner.featuredObjects.addAll(it)
                owner.adapter.appendItems(it)
                owner.adapter.resetLoading()
            }
        }
    }

}
