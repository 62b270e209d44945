/*
 * Builds the godson screen by inflating its data-binding layout, setting up two vertical lists and
 * binding one GodsonListState as model and a GodsonNavigator as presenter. The controller's
 * observers write into listState, and the binding refreshes the views from that state's property
 * notifications. observeData runs at the end of onCreateView, after the model is bound, so each
 * created view gets its own observers.
 */
package fr.tallano.ralralix.fragment.godson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.adapter.ModelAdapter
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.GodsonFragmentBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class GodsonFragment : BaseFragment() {

    private lateinit var binding : GodsonFragmentBinding

    private var controller = GodsonController(this)
    private val navigator = GodsonNavigator(this)
    val listState = GodsonListState()

    override fun getScreenName() = "my account - godson"
    override fun getTitleResId() = R.string.godsons_title

    private fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GodsonFragmentBinding.inflate(inflater, container, false)

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        binding.sectionList.layoutManager = createLayoutManager()
        binding.godsonList.layoutManager = createLayoutManager()

        binding.sectionList.adapter = ModelAdapter<PositionedItem>()
        binding.godsonList.adapter = ModelAdapter<PositionedItem>()

        binding.setModel(listState)
        binding.setPresenter(navigator)

        controller.observeData()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
