/*
 * Dialog for choosing operation filters. show() stores the filter state as a Serializable
 * argument. onCreateView inflates the layout, reads that state back into it, attaches a
 * FilterApplyHandler as its action handler, and lets a tap outside the dialog cancel it.
 */
package fr.tallano.ralralix.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import fr.tallano.ralralix.databinding.DialogFilterOperationsBinding
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment

class FilterOperationsDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; FilterApplyHandler reads it, so apply only works after the view
     * exists.
     */
    lateinit var binding: DialogFilterOperationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFilterOperationsBinding.inflate(inflater, container, false)
        // The cast throws if the argument is absent or of another type, so the dialog must be
        // opened through show().
        binding.filterBinding = arguments?.getSerializable("DATABINDING_KEY") as FilterOperationsDialogFragmentDataBinding
        binding.setFilterOperations(FilterApplyHandler(this))
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(fragmentManager: FragmentManager, databinding: FilterOperationsDialogFragmentDataBinding) {
            FilterOperationsDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("DATABINDING_KEY", databinding)
                }
                show(fragmentManager, "fragment_filter_operations_dialog")
            }
        }
    }
}
