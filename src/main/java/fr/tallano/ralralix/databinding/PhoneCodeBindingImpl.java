/*
 * Binds a phone code layout to PhoneVerificationBinding with no variables or expressions. It finds
 * the description, edit text, button and timer by id, passes them to the superclass and keeps the
 * root ConstraintLayout private. Each pass of executeBindings only resets the dirty flags.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.certification.PhoneEditTextView;
import fr.tallano.ralralix.ui.common.CircleTimer;

public class PhoneCodeBindingImpl extends PhoneVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root found by tag, and slots 1 to 4 come from these ids. The casts in the
        // constructor fix the expected view type for each id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.edittext, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public PhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 5 entries: the root and four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is button, description, edit text, timer, so slots 3, 1, 2 and 4 are
        // passed in that order.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[1]
            , (PhoneEditTextView) bindings[2]
            , (CircleTimer) bindings[4]
            );
        // initialize
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's binding tag before the root is tied to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id returns true, and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for any field.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
