/*
 * Maps a ConstraintLayout root and a single TextView into SingleTextBinding; with no variables or
 * observed slots, each binding pass only clears the dirty flags and never writes to the text view.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public class SingleTextBindingImpl extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // textView2 is looked up by id into slot 1, the TextView handed to the superclass; slot 0
        // is the root, for two slots in all.
        sViewsWithIds.put(R.id.textView2, 1);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * All bits are set until the constructor's invalidateAll lowers this to 1.
     */
    private long mDirtyFlags = -1L;

    public SingleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent
                , root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, onFieldChange has nothing to route and returns false.
        super(bindingComponent
                , root
                , 0
                , (TextView)bindings[1]
        );

        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // hasPendingBindings is false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
