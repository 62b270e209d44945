/*
 * Finds the ShimmerLayout and the RecyclerView of the loading layout and passes them to
 * LoadingDataBinding. The id table places the RecyclerView in slot 1, and the ShimmerLayout fills
 * slot 0. With no variables, executeBindings only clears the flag set by invalidateAll.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShimmerRecyclerBinding extends LoadingDataBinding  {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        // Index 1 must match the RecyclerView cast in the private constructor.
        sparseIntArray.put(R.id.recyclerView, 1);
    }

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
        // Accepts any id and stores nothing.
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ShimmerRecyclerBinding(DataBindingComponent rootBindingComponent, View root) {
        // Two slots: 0 for the ShimmerLayout and 1 for the RecyclerView found by id.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private ShimmerRecyclerBinding(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        super(rootBindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (ShimmerLayout) bindings[0]
            );

        // views binding
        this.shimmerLayout.setTag(null);

        // Registers this binding on the root view. invalidateAll comes last, sets flag 1 and
        // schedules the empty pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
