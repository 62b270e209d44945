/*
 * Binds one PlusCard to a card layout. setItem, or a change the card notifies, sets a dirty flag
 * and asks for a rebind. executeBindings then reads the flags once, writes the title and, only on
 * a full rebind, attaches the click listener. The flags are shared between callers under the
 * binding's own lock. A click goes through ViewIndexClickListener back to onViewClick with
 * callback id 1.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import fr.tallano.ralralix.model.plus.PlusCard;

/**
 * Binds a PlusCard: its title, and a click on the whole card handed to the card's binding helper.
 * Flag 0x1 means the item changed, 0x2 a full rebind, which also attaches the click listener.
 */
public class PlusItemBindingImpl extends PlusItemBinding implements fr.tallano.ralralix.listener.ViewIndexClickListener.Listener {

    /**
     * With no included layouts and no id table, both bound views are found through their binding
     * tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public PlusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the CardView root, 1 is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 1);
        // This runs after the field initialisers, so the all-ones start value of mDirtyFlags is
        // replaced by the full-rebind flag alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((PlusCard) variable);
        }
        else {
            // Any other id is reported back as not held by this binding.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PlusCard Item) {
        // Moves the change listener from the previous card to this one, so the new card's
        // notifications reach onFieldChange as slot 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PlusCard) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(PlusCard Item, int fieldId) {
        // Only field id 0 marks the item dirty; a change to any other single property returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a change made during the binding
            // sets fresh flags for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        PlusCard item = mItem;
        java.lang.String itemTitle = null;

        // A new item (0x1) and a full rebind (0x2) both re-read the title; a null item writes a
        // null title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // For example, setItem after the first pass leaves the flags at 0x1. Since 0x1 & 0x3 is
        // non-zero, the title is rewritten; since 0x1 & 0x2 is zero, the listener is not attached
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        PlusCard item = mItem;
        // item.bindingHelper
        com.ralralix.framework.util.BindingHelper itemBindingHelper = null;

        // A click does nothing unless both the card and its binding helper are set.
        if (item != null) {

            // The item and its helper are read when the click happens, not when the view was
            // bound.
            itemBindingHelper = item.getHelper();
            if (itemBindingHelper != null) {

                itemBindingHelper.onBind(callbackArg_0);
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
