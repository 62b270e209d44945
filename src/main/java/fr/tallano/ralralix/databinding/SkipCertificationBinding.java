/*
 * Binds a layout of four text views under a ConstraintLayout root that has no variables or
 * expressions. Views are located once by id and exposed through the parent's fields. The
 * dirty-flag and rebind cycle still runs, but executeBindings only clears the flags. Nothing is
 * observed, so onFieldChange never asks for a rebind.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fr.tallano.ralralix.R;

public class SkipCertificationBinding extends TextViewsDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every child view is found by id here, into slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.skip_certification_yes, 3);
        sViewsWithIds.put(R.id.skip_certification_no, 4);
    }
    private final ConstraintLayout mboundView0;

    public SkipCertificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SkipCertificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The parent takes the no, yes, textView and textView4 views in that
        // order, hence slots 4, 3, 1, 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings writes nothing; it only makes
                // hasPendingBindings true until the first pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the whole pass; after it hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
    /**
     * The initializer runs before the constructor body, where invalidateAll replaces it with 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

}
