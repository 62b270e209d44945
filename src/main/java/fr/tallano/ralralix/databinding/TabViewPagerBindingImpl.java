/*
 * Finds the tab strip, the pager and the root ConstraintLayout of the tab layout, and passes the
 * first two to TabBaseBinding. The static id table puts the tab strip in slot 1 and the pager in
 * slot 2, with slot 0 being the root. No variables are bound, so invalidateAll only marks a flag
 * and executeBindings clears it.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.NonSwipeableViewPager;

public class TabViewPagerBindingImpl extends TabBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Indexes here must match the casts in the private constructor, or those casts fail at
     * runtime.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    static {
        sparseIntArray.put(R.id.tabLayout, 1);
        sparseIntArray.put(R.id.viewPager, 2);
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
        // Returns true for any id and ignores the value.
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public TabViewPagerBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        // Three slots: the root, the tab strip and the pager.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private TabViewPagerBindingImpl(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        super(rootBindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (NonSwipeableViewPager) bindings[2]
            );

        // views binding
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        // Clears the tag on the root before setRootTag records this binding there; invalidateAll
        // comes last so the first pass sees every field.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }
}
