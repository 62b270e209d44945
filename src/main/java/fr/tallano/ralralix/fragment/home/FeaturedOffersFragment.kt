/*
 * Shows a grid of featured offers, preceded by store umcs when a user is signed in. mainObservable
 * fetches featured objects, keeps them in featuredObjects, then switches to the umc stream, whose
 * lists arrive in onDataLoaded. onAction maps a tapped position back to either list.
 * favoriteClicked links onAction to the list callback in onViewCreated, so one favorite toggle
 * skips one voucher refresh.
 */
package fr.tallano.ralralix.fragment.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.AbstractStoreFacade
import com.ralralix.framework.manager.FeaturedObjectManager
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.umc.dao.Umc
import fr.tallano.ralralix.R
import fr.tallano.ralralix.adapter.HomeUmcAdapter
import fr.tallano.ralralix.fragment.base.loading.BaseLoadingFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager
import fr.tallano.ralralix.ui.listener.ItemActionListener
import rx.Observable

class FeaturedOffersFragment : BaseLoadingFragment<List<Umc>>(), ItemActionListener {

    private lateinit var adapter: HomeUmcAdapter

    private var umcObjects: List<Umc> = ArrayList()
    /**
     * Written as a side effect inside mainObservable, before the matching umc list reaches
     * onDataLoaded.
     */
    private var featuredObjects: List<FeaturedObject> = ArrayList()

    // booleen to know if the favorite button is clicked,
    // to prevent refreshing the adapter.
    private var favoriteClicked = false

    // Two observables in a chain:
    // first takes the featured objects, then we take the umcs
    private val mainObservable = FeaturedObjectManager.getHomeFeatured()
        .flatMap { objects->
            featuredObjects = objects
            // Each featured emission is stored, then replaced by the umc stream. Only umc lists
            // reach subscribers.
            AbstractStoreFacade.observeUmcs()
        }

    override fun createAdapter(): HomeUmcAdapter {
        // init adapter with an empty list
        adapter = HomeUmcAdapter(
            ArrayList<FeaturedObject>(),
            singleActivity,
            this,
            Glide.with(baseActivity),
            R.layout.view_featured_object_item,
            10,
            2)
        return adapter
    }

    override fun createObservable(): Observable<List<Umc>> = mainObservable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is posted rather than made inline. Its results go through onDataLoaded
        // like any reload.
        postOnMainThread { subscribeWithLifecycle(createObservable()) { onDataLoaded(it) } }
        runOnMainThreadList {
            // A single favorite click suppresses exactly one refresh. The flag is cleared either
            // way.
            if (favoriteClicked.not()) adapter.refreshVouchers(it)
            favoriteClicked = false
        }
    }

    override fun onDataLoaded(result: List<Umc>) {
        super.onDataLoaded(result)
        umcObjects = result

        // Umcs are kept, but nothing is shown until featured objects exist.
        if (featuredObjects.isEmpty()) return

        // set items to the adapter, with the umcs only when a user is connected
        if(AppState.currentUser != null) {
            adapter.setItems(featuredObjects, umcObjects)
        } else {
            // Without a user, umcs are dropped, so adapter positions match featuredObjects
            // directly.
            adapter.setItems(featuredObjects, emptyList())
        }
    }

    override fun createLayoutManager(spanCount: Int): RecyclerView.LayoutManager {
        return if (DeviceTypeUtils.isMobile(singleActivity)) {
            IGStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        } else {
            // A spanCount of 2 gives three columns. Any other value gives two.
            val numColumns = if (spanCount == 2) 3 else 2
            IGStaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL).apply {
                setGapStrategy(2)
            }
        }
    }

    override fun onAction(position: Int, view: View) {
        if(view is FavoriteButtonView){
            favoriteClicked = true
            singleActivity.toggleFavoriteVoucher(view)
        }else if(AppState.currentUser != null) {
            // Umcs occupy the first positions. With 3 umcs, position 5 maps to featuredObjects[2].
            if(position < umcObjects.size) {
                singleActivity.requireLoginForUmc(umcObjects[position])
            } else {
                singleActivity.useFeaturedObject(featuredObjects[position-umcObjects.size])
            }
        }else {
            // No umcs are shown here, so the position indexes featuredObjects unchanged.
            singleActivity.useFeaturedObject(featuredObjects[position])
        }
    }
}
