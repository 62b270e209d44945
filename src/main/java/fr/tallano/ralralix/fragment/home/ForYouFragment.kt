/*
 * Shows a paged list of featured objects in a staggered grid, loaded from FeaturedObjectManager
 * one page at a time using the page field. When the view is created, a main-thread block resets
 * page to 0 and the adapter's loading state, then subscribes to createObservable for the
 * fragment's lifecycle. onDataLoaded moves each result into featuredObjects, the same list the
 * adapter was built with. A second main-thread callback refreshes the adapter's vouchers but skips
 * the one call right after a favorite tap, which onAction marks through favoriteClicked. Other
 * taps open the tapped object if isValidObject holds.
 */
package fr.tallano.ralralix.fragment.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.ralralix.framework.manager.FeaturedObjectManager
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.extension.isValidObject
import fr.tallano.ralralix.R
import fr.tallano.ralralix.adapter.FeaturedPagingAdapter
import fr.tallano.ralralix.adapter.GlideRecyclerAdapter
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder
import fr.tallano.ralralix.fragment.base.loading.BaseLoadingFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager
import fr.tallano.ralralix.ui.listener.ItemActionListener
import rx.Observable

class ForYouFragment : BaseLoadingFragment<List<FeaturedObject>>(), ItemActionListener {

    internal lateinit var adapter: FeaturedPagingAdapter
    /**
     * Passed to the adapter at creation and refilled in place, so the adapter and onAction read
     * the same list and positions match.
     */
    internal val featuredObjects: MutableList<FeaturedObject> = mutableListOf()
    private var observable: Observable<List<FeaturedObject>> = Observable.just(listOf())
    /**
     * Page index read by createObservable; reset to 0 each time the view is created, so a
     * recreated view starts again from the first page.
     */
    internal var page = 0

    /**
     * Set by a favorite tap so the next list callback does not refresh vouchers; cleared after
     * every callback, so only one refresh is skipped.
     */
    private var favoriteClicked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runOnMainThread {
            page = 0
            adapter.resetLoading()
            subscribeWithLifecycle(createObservable(), ::onDataLoaded)
        }

        runOnMainThreadList {
            if (!favoriteClicked)
                adapter.refreshVouchers(it)
            favoriteClicked = false

        }
    }

    override fun createObservable(): Observable<List<FeaturedObject>> {
        return FeaturedObjectManager.getFeaturedSelectionFiltered(page)
    }

    override fun createAdapter(): GlideRecyclerAdapter<ItemClickViewHolder> {
        adapter = FeaturedPagingAdapter(featuredObjects, singleActivity, dataBinding.recyclerView, this, FeaturedLoadMoreListener(this), Glide.with(requireContext()), R.layout.view_featured_object_selected_for_you_item, 10, 1)

        return adapter
    }

    override fun onDataLoaded(result: List<FeaturedObject>) {
        super.onDataLoaded(result)
        // Clearing and refilling keeps the list instance, so the reference the adapter holds still
        // sees the new items.
        featuredObjects.clear()
        featuredObjects.addAll(result)
        adapter.setItems(featuredObjects)
    }

    override fun createLayoutManager(orientation: Int): RecyclerView.LayoutManager {
        // Mobile devices always get 1 column; other devices get 2 in portrait and 3 in landscape,
        // so a tablet turned sideways gets 3.
        val spanCount = if (!DeviceTypeUtils.isMobile(context)) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3
        } else { 1 }

        return when {
            DeviceTypeUtils.isTabletLandscape(context) -> IGStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            DeviceTypeUtils.isTablet(context) -> IGStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            else -> IGStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        }
    }

    override fun onAction(position: Int, view: View?) {
        if (view is FavoriteButtonView) {
            favoriteClicked = true
            singleActivity.toggleFavoriteVoucher(view)
        } else {
            // position indexes featuredObjects directly, so it must lie within the loaded list.
            val featuredObject = featuredObjects[position]
            if (featuredObject.isValidObject())
                singleActivity.useFeaturedObject(featuredObject)
        }
    }
}
