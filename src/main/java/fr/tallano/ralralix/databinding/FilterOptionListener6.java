package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

/**
 * Inverse binding for filterOption6: when the checkbox is toggled, its checked state is copied
 * into the bound handler.
 */
class FilterOptionListener6 implements InverseBindingListener {
    final FilterOperationsDialogBinding handler;
    FilterOptionListener6(FilterOperationsDialogBinding viewBinding) {
        this.handler = viewBinding;
    }
    @Override
    public void onChange() {
        boolean handlerIsShowSavingJavaLangObjectNull = false;
        boolean handlerIsShowSaving = handler.mSeventhCheckBox.isChecked();
        // This local shadows the field. From here on, handler means the binding's mFilterBinding, which
        // stays null until a handler is set.
        FilterOperationsDialogFragmentDataBinding handler = this.handler.mFilterBinding;
        boolean handlerJavaLangObjectNull = false;
        // With no handler bound, the toggle is dropped.
        handlerIsShowSavingJavaLangObjectNull = (handler) != (null);
        if (handlerIsShowSavingJavaLangObjectNull) {
            handlerJavaLangObjectNull = true;
        }
        // push the checkbox state back into the handler
        if (handlerJavaLangObjectNull) {
            handler.setFilterOption6((handlerIsShowSaving));
        }
    }
}
