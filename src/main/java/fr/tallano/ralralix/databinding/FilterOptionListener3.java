package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

/**
 * Inverse binding for filterOption3: when the checkbox is toggled, its checked state is copied
 * into the bound handler.
 */
class FilterOptionListener3 implements InverseBindingListener {
    final FilterOperationsDialogBinding handler;
    FilterOptionListener3(FilterOperationsDialogBinding viewBinding) {
        this.handler = viewBinding;
    }
    @Override
    public void onChange() {
        boolean handlerIsShowInputJavaLangObjectNull = false;
        boolean handlerIsShowInput = handler.mEighthCheckBox.isChecked();
        // This local shadows the field. From here on, handler means the binding's mFilterBinding, which
        // stays null until a handler is set.
        FilterOperationsDialogFragmentDataBinding handler = this.handler.mFilterBinding;
        boolean handlerJavaLangObjectNull = false;
        // With no handler bound, the toggle is dropped.
        handlerIsShowInputJavaLangObjectNull = (handler) != (null);
        if (handlerIsShowInputJavaLangObjectNull) {
            handlerJavaLangObjectNull = true;
        }
        // push the checkbox state back into the handler
        if (handlerJavaLangObjectNull) {
            handler.setFilterOption3((handlerIsShowInput));
        }
    }
}
