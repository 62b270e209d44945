/*
 * Carries the write-back half of a two-way checkbox binding: when mSecondCheckBox of the dialog
 * binding changes, onChange reads its checked state and pushes it into whatever filter model that
 * binding holds at that moment.
 */
package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

// Writes the sponsorship checkbox state back into the filter model
class FilterOperationsCheckedListener implements InverseBindingListener {
    final FilterOperationsDialogBinding dialogBinding;

    FilterOperationsCheckedListener(FilterOperationsDialogBinding dialogBinding) {
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void onChange() {
        boolean checked = dialogBinding.mSecondCheckBox.isChecked();
        FilterOperationsDialogFragmentDataBinding filterBindingObj = dialogBinding.mFilterBinding;
        boolean filterBindingJavaLangObjectNull = false;
        filterBindingJavaLangObjectNull = (filterBindingObj) != (null);
        // With no filter model bound yet the toggle is dropped, and the box stays as the user left
        // it.
        if (filterBindingJavaLangObjectNull) {
            filterBindingObj.setSponsorship(checked);
        }
    }
}
