package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

/**
 * Inverse binding for filterOption7: when the checkbox is toggled, its checked state is copied
 * into the bound handler.
 */
class FilterOptionListener7 implements InverseBindingListener {
    final FilterOperationsDialogBinding handler;
    FilterOptionListener7(FilterOperationsDialogBinding viewBinding) {
        this.handler = viewBinding;
    }
    @Override
    public void onChange() {
        boolean handlerIsShowExtraJavaLangObjectNull = false;
        boolean handlerIsShowExtra = handler.mFirstCheckBox.isChecked();
        // This local shadows the field. From here on, handler means the binding's mFilterBinding, which
        // stays null until a handler is set.
        FilterOperationsDialogFragmentDataBinding handler = this.handler.mFilterBinding;
        boolean handlerJavaLangObjectNull = false;
        // With no handler bound, the toggle is dropped.
        handlerIsShowExtraJavaLangObjectNull = (handler) != (null);
        if (handlerIsShowExtraJavaLangObjectNull) {
            handlerJavaLangObjectNull = true;
        }
        // push the checkbox state back into the handler
        if (handlerJavaLangObjectNull) {
            handler.setFilterOption7((handlerIsShowExtra));
        }
    }
}
