/*
 * Adds a shimmer placeholder and a recycler list on top of DataFragment. onCreateView inflates its
 * own binding, styles and starts the shimmer, and wires the recycler with a layout manager for the
 * current orientation, a timed item animator and the subclass's adapter. The shimmer stops when
 * DataFragment delivers a result through onDataLoaded, and onReady scrolls the list back to the
 * top.
 */
package fr.tallano.ralralix.fragment.base.loading

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import fr.tallano.ralralix.AppInfo
import fr.tallano.ralralix.adapter.GlideRecyclerAdapter
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder
import fr.tallano.ralralix.databinding.LoadingDataBinding
import fr.tallano.ralralix.fragment.base.data.DataFragment

abstract class BaseLoadingFragment<T> : DataFragment<T>() {

    /**
     * Assigned in onCreateView; because it is lateinit, onConfigurationChanged, onDataLoaded or
     * onReady running before the view exists would throw.
     */
    protected lateinit var dataBinding: LoadingDataBinding

    abstract fun createAdapter() : GlideRecyclerAdapter<ItemClickViewHolder>

    override fun onConfigurationChanged(configuration: Configuration) {
        // The parent call updates the recycler of the inherited binding; the next lines update the
        // recycler this class inflated.
        super.onConfigurationChanged(configuration)
        dataBinding.run {
            recyclerView.layoutManager = createLayoutManager(configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        dataBinding = LoadingDataBinding.inflate(inflater, container, false)
        dataBinding.apply {
            shimmerLayout.setShimmerAngle(AppInfo.mode)
            shimmerLayout.setShimmerAnimationDuration(AppInfo.defaultLimit)
            shimmerLayout.setShimmerColor(AppInfo.whiteUltraTransparentColor)
            shimmerLayout.startShimmerAnimation()
            recyclerView.let {
                // Uses the orientation at inflation time; later rotations replace the layout
                // manager through onConfigurationChanged.
                it.layoutManager = createLayoutManager(resources.configuration.orientation)
                it.itemAnimator = DefaultItemAnimator().apply {
                    setChangeDuration(AppInfo.timeoutShort.toLong())
                    setAddDuration(AppInfo.timeoutMedium.toLong())
                    setRemoveDuration(AppInfo.timeoutLong.toLong())
                    setMoveDuration(AppInfo.timeoutMax.toLong())
                }
                it.setHasFixedSize(false)
                it.adapter = createAdapter()
            }
        }
        return dataBinding.root
    }

    /**
     * Receives the first result from DataFragment's subscription.
     */
    override fun onDataLoaded(item: T) {
        dataBinding.shimmerLayout.stopShimmerAnimation()
    }

    override fun onReady() {
        dataBinding.recyclerView.smoothScrollToPosition(0)
    }
}
