/*
 * Base for fragments that show items in a RecyclerView through data binding. onCreateView inflates
 * the layout, attaches the subclass's layout manager and a ModelAdapter, and binds items as the
 * view model. onViewCreated then starts the subclass's loader.
 */
package fr.tallano.ralralix.fragment.base.paging

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.adapter.ModelAdapter
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.databinding.FragmentBaseBindingListBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

abstract class BaseListFragment<T : PositionedItem> : BaseFragment() {
    protected lateinit var binding: FragmentBaseBindingListBinding

    val items = ObservableList<T>()

    /**
     * Called with the portrait default when the view is created, and with the new orientation on
     * configuration changes, so a subclass can pick a layout per orientation.
     */
    abstract fun getLayoutManager(orientation: Int = Configuration.ORIENTATION_PORTRAIT): RecyclerView.LayoutManager

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // A configuration change that arrives before onCreateView has set binding would throw on
        // the lateinit access; any exception here leaves the current layout manager in place.
        try {
            binding.recyclerView.layoutManager = getLayoutManager(configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseBindingListBinding.inflate(inflater, container, false)
        binding.let { binding ->
            binding.recyclerView.layoutManager = getLayoutManager()
            binding.recyclerView.adapter = ModelAdapter<T>()
            binding.viewModel = items
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader.load()
    }

    abstract val loader: Loader

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
