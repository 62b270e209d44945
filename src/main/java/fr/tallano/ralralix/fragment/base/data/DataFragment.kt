/*
 * Base for list fragments that load one data stream: subclasses supply the observable, a layout
 * manager for an orientation and the result handler, and both onResume and onFirstShow ask
 * loadData to subscribe. Once an item has arrived, the dataLoaded flag makes later resumes skip
 * subscribing, until setDataLoaded(false) clears it.
 */
package fr.tallano.ralralix.fragment.base.data

import android.content.res.Configuration
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.databinding.RecyclerBindingBase
import fr.tallano.ralralix.fragment.base.BaseFragment
import rx.Observable

abstract class DataFragment<T> : BaseFragment() {

    protected lateinit var binding : RecyclerBindingBase

    /**
     * Only the success callback sets it to true, so an error or an empty stream leaves the next
     * resume free to subscribe again.
     */
    private var dataLoaded = false

    abstract fun createLayoutManager(orientation: Int) : RecyclerView.LayoutManager

    abstract fun createObservable() : Observable<T>

    abstract fun onDataLoaded(item: T)

    // Errors are silently ignored
    fun onError(throwable: Throwable) {
    }

    // Subscribes to the data source as long as no result has been received yet
    private fun loadData() {
        when(dataLoaded) {
            false -> subscribeWithLifecycle(createObservable(), {
                            // Set before onDataLoaded runs, so a load requested from inside that
                            // handler finds the flag already true and does not subscribe twice.
                            dataLoaded = true
                            onDataLoaded(it)
                        }, { onError(it) })
            true -> {}
        }
    }

    fun setDataLoaded(loaded: Boolean) {
        dataLoaded = loaded
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // binding is lateinit, so a rotation before it is assigned would throw; the catch turns
        // that case into a no-op.
        try {
            binding.run {
                recyclerView.layoutManager = createLayoutManager(configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
            }
        }
        catch(ignored: Exception) {}
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onFirstShow() {
        loadData()
    }
}
