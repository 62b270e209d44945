package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

/**
 * Inverse binding for filterOption5: when the checkbox is toggled, its checked state is copied
 * into the bound handler.
 */
class FilterOptionListener5 implements InverseBindingListener {
    final FilterOperationsDialogBinding handler;
    FilterOptionListener5(FilterOperationsDialogBinding viewBinding) {
        this.handler = viewBinding;
    }
    @Override
    public void onChange() {
        boolean handlerIsShowBrandJavaLangObjectNull = false;
        boolean handlerIsShowBrand = handler.mFourthCheckBox.isChecked();
        // This local shadows the field. From here on, handler means the binding's mFilterBinding, which
        // stays null until a handler is set.
        FilterOperationsDialogFragmentDataBinding handler = this.handler.mFilterBinding;
        boolean handlerJavaLangObjectNull = false;
        // With no handler bound, the toggle is dropped.
        handlerIsShowBrandJavaLangObjectNull = (handler) != (null);
        if (handlerIsShowBrandJavaLangObjectNull) {
            handlerJavaLangObjectNull = true;
        }
        // push the checkbox state back into the handler
        if (handlerJavaLangObjectNull) {
            handler.setFilterOption5((handlerIsShowBrand));
        }
    }
}
