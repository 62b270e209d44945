/*
 * Pushes the item list of a BottomMenuModel into the menu RecyclerView. setMenuModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and, if either one is set, hands the items to ModelAdapter.bindItems. The model is not
 * registered for observation, so changes inside it reach the list only when setMenuModel is called
 * again.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralix.framework.adapter.ModelAdapter;

import fr.tallano.ralralix.ui.common.bottommenu.BottomMenuModel;

import java.util.List;

public class BottomMenuBindingImpl extends BottomMenuBinding  {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Bit 0x1 marks a new menu model and bit 0x2 a full invalidation. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use, so a model set during
        // this pass marks the flags again for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            BottomMenuModel menuModel = mMenuModel;
            List menuModelItems = null;

        // Mask 0x3 covers both bits. With a null model the items stay null, and bindItems still
        // receives that null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (menuModel != null) {
                    menuModelItems = menuModel.getItems();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ModelAdapter.bindItems(this.menuRecyclerView, menuModelItems);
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
        boolean variableSet = true;
        // Only variable id 10 is the menu model; any other id is reported as not set.
        if (10 == variableId) {
            setMenuModel((BottomMenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuModel(BottomMenuModel menuModel) {
        this.mMenuModel = menuModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id 10 that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public BottomMenuBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 1, includedLayouts, sparseIntArray));
    }

    private BottomMenuBindingImpl(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the RecyclerView is the only mapped slot.
        super(rootBindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );

        // views binding
        this.menuRecyclerView.setTag(null);

        // Registers this binding on the root view so it can be found from the view later;
        // invalidateAll comes last so the first pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
