/*
 * Base bottom sheet that lists menu items supplied by a subclass. onCreateView inflates the
 * layout, gives the recycler view a ModelAdapter, a linear layout manager and grey separators,
 * then binds the model from getMenuData. onDestroyView hands cleanup to releaseMenuResources.
 */
package fr.tallano.ralralix.ui.common.bottommenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralralix.framework.adapter.ModelAdapter

import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.BottomMenuBinding
import fr.tallano.ralralix.ui.common.DividerItemDecoration

abstract class BottomMenuFragment : BottomSheetDialogFragment() {

    abstract fun releaseMenuResources()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BottomMenuBinding.inflate(LayoutInflater.from(context))

        with(binding.menuRecyclerView) {
            adapter = ModelAdapter<BottomMenuItem>()
            layoutManager = LinearLayoutManager(this@BottomMenuFragment.context)
            val separator = this@BottomMenuFragment.resources.getDrawable(R.drawable.separator_grey)
            addItemDecoration(DividerItemDecoration(separator))
        }
        // getMenuData runs on every view creation, after the list is set up, so subclasses must be
        // able to build the model by then.
        binding.setMenuModel(getMenuData())

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass tears the view down, once for each destroyed view, which may
        // happen more than once per fragment.
        releaseMenuResources()
    }

    abstract fun getMenuData(): BottomMenuModel
}
