/*
 * Binds the overlay layout, whose only mapped view is a RelativeLayout, with no variables or
 * expressions. The constructor finds that view, registers the binding on the root and schedules a
 * pass; executeBindings then merely clears the dirty flags. Because the class extends
 * ViewDataBinding directly and keeps rootLayout private, it exposes no view to callers.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingOverlayBinding extends ViewDataBinding  {

    private static final SparseIntArray sparseIntArray = null;
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and each
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value.
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public LoadingOverlayBinding(DataBindingComponent rootBindingComponent, View root) {
        // One slot; the id table is null, so no view is looked up by id.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 1, includedLayouts, sparseIntArray));
    }

    private LoadingOverlayBinding(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        super(rootBindingComponent, root, 0);

        // views binding
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs after rootLayout and the root tag are set, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
