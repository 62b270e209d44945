package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

/**
 * Inverse binding for filterOption2: copies the checkbox's checked state into the bound handler.
 */
class FilterOptionListener2 implements InverseBindingListener {
    final FilterOperationsDialogBinding handler;
    FilterOptionListener2(FilterOperationsDialogBinding viewBinding) {
        this.handler = viewBinding;
    }
    @Override
    public void onChange() {
        boolean handlerIsShowBonus = handler.mNinthCheckBox.isChecked();
        // Shadows the field. A null mFilterBinding means no handler is set yet, and the toggle is
        // ignored.
        FilterOperationsDialogFragmentDataBinding handler = this.handler.mFilterBinding;
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // push the checkbox state back into the handler
        if (handlerJavaLangObjectNull) {
            handler.setFilterOption2((handlerIsShowBonus));
        }
    }
}
