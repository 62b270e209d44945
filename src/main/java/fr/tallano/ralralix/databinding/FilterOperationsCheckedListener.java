package fr.tallano.ralralix.databinding;

import androidx.databinding.g;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

// Writes the sponsorship checkbox state back into the filter model
class FilterOperationsCheckedListener implements g {
    final FilterOperationsDialogBinding dialogBinding;

    FilterOperationsCheckedListener(FilterOperationsDialogBinding dialogBinding) {
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void a() {
        // The checkbox is read when the callback runs, so the model gets the new state. With no
        // filter model bound, the change is not stored anywhere.
        boolean checked = dialogBinding.mboundView9.isChecked();
        FilterOperationsDialogFragmentDataBinding filterBindingObj = dialogBinding.mFilterBinding;
        boolean filterBindingJavaLangObjectNull = false;
        filterBindingJavaLangObjectNull = (filterBindingObj) != (null);
        if (filterBindingJavaLangObjectNull) {
            filterBindingObj.setSponsorship(checked);
        }
    }
}
