package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;

/**
 * Inverse binding for filterOption4: when the checkbox is toggled, its checked state is copied
 * into the bound handler.
 */
class FilterOptionListener4 implements InverseBindingListener {
    final FilterOperationsDialogBinding handler;
    FilterOptionListener4(FilterOperationsDialogBinding viewBinding) {
        this.handler = viewBinding;
    }
    @Override
    public void onChange() {
        boolean handlerIsShowAccumulationJavaLangObjectNull = false;
        boolean handlerIsShowAccumulation = handler.mSixthCheckBox.isChecked();
        // This local shadows the field. From here on, handler means the binding's mFilterBinding, which
        // stays null until a handler is set.
        FilterOperationsDialogFragmentDataBinding handler = this.handler.mFilterBinding;
        boolean handlerJavaLangObjectNull = false;
        // With no handler bound, the toggle is dropped and nothing is stored.
        handlerIsShowAccumulationJavaLangObjectNull = (handler) != (null);
        if (handlerIsShowAccumulationJavaLangObjectNull) {
            handlerJavaLangObjectNull = true;
        }
        // push the checkbox state back into the handler
        if (handlerJavaLangObjectNull) {
            handler.setFilterOption4((handlerIsShowAccumulation));
        }
    }
}
