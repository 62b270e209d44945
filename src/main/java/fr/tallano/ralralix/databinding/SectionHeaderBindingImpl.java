/*
 * Binds a TextHolder's text into a SectionHeaderView. setItem observes the item in slot 0 and sets
 * bit 0x1, and invalidateAll sets 0x2 for a full pass. executeBindings takes a snapshot of the
 * flags and clears them. When either bit is set, it reads item.getText() once and hands the result
 * to SectionHeaderView.applyText, passing null when no item is set.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.action.TextHolder;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

public class SectionHeaderBindingImpl extends SectionHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final SectionHeaderView sectionHeader;

    public SectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot: the header view at index 0, which is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the item in slot 0.
        super(bindingComponent, root, 1
            );
        // initialize
        this.sectionHeader = (SectionHeaderView) bindings[0];
        // Clears the binding tag used to locate the header view, then associates the root with
        // this binding.
        this.sectionHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. Because executeBindings tests 0x3, this still
                // rereads and reapplies the text.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1 is the item; other ids return false and change nothing.
        if (1 == variableId) {
            setItem((TextHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(TextHolder Item) {
        // Observes the new item in slot 0, replacing any earlier one, so its property changes come
        // back through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TextHolder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TextHolder Item, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks the item dirty and returns true, so the base class schedules a
            // rebind. Other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a change that arrives during the pass
        // set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        TextHolder item = mItem;

        // Example: a property change on the item sets 0x1, 0x1 & 0x3 is nonzero, so the text is
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        // Both checks use 0x3, so applyText runs whenever the text was read, including with null
        // when the item or its text is null.
        if ((dirtyFlags & 0x3L) != 0) {

            SectionHeaderView.applyText(this.sectionHeader, itemText);
        }
    }
    // dirty flag: 0x1L item changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
