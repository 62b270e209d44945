/*
 * Binds a layout whose only view is a RecyclerView, using CategoriesFragmentBinding as its type.
 * Only categoriesRecyclerView is filled; categoriesPanelMenu and categoriesLayout are set to null,
 * so code handed this binding must check them before use. No variables are bound, and
 * executeBindings only clears the dirty flags.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CategoriesListBindingImpl extends CategoriesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public CategoriesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot: index 0 is the recycler view, found by its binding tag because no id map
        // is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CategoriesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing null for the panel menu and root layout leaves those inherited fields null for
        // the binding's whole life.
        super(bindingComponent, root, 0
            , null
            , (RecyclerView) bindings[0]
            , null
            );
        // initialize
        this.categoriesRecyclerView.setTag(null);
        setRootTag(root);
        // Sets the single pending bit and requests a pass that only clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // Any id counts as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change report returns false.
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
