/*
 * Holds final references to two guidelines and to the pending and validated title and value text
 * views of a validation summary layout. It declares no variables, so a subclass only locates these
 * views and passes them to the protected constructor.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ValidationSummaryBinding extends ViewDataBinding {

    /** views */
    public final Guideline mLeftGuideline;
    public final Guideline mRightGuideline;
    public final TextView mPendingTitle;
    public final TextView mPendingValue;
    public final TextView mValidatedTitle;
    public final TextView mValidatedValue;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size the observer slots.
     */
    protected ValidationSummaryBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Guideline leftGuideline
        , Guideline rightGuideline
        , TextView pendingTitle
        , TextView pendingValue
        , TextView validatedTitle
        , TextView validatedValue
         ) {
        super(bindingComponent, root_, localFieldCount);
        this.mLeftGuideline = leftGuideline;
        this.mRightGuideline = rightGuideline;
        this.mPendingTitle = pendingTitle;
        this.mPendingValue = pendingValue;
        this.mValidatedTitle = validatedTitle;
        this.mValidatedValue = validatedValue;
    }
}
