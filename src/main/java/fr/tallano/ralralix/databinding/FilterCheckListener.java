/*
 * Inverse-binding callback that reads the checked state of mThirdCheckBox and copies it into the
 * cashback flag of the FilterOperationsDialogFragmentDataBinding held by the binding.
 */
package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

class FilterCheckListener implements InverseBindingListener {

    final FilterOperationsDialogBinding binding;

    FilterCheckListener(final FilterOperationsDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean checked = binding.mThirdCheckBox.isChecked();

        FilterOperationsDialogFragmentDataBinding filterBinding = binding.mFilterBinding;

        // The filter binding can be unset, and in that case the checkbox change is dropped.
        if (filterBinding != null) {
            filterBinding.setCashback(checked);
        }
    }

}
