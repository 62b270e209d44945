/*
 * Binds an EmptyStateModel to three child views inside a ConstraintLayout: a title, a message and
 * a titleLine divider. setState registers the model in observable slot 0, so its property changes
 * come back through onFieldChange and onChangeModel, which set bits in mDirtyFlags.
 * executeBindings later takes and clears those bits, reads only the model getters whose bits are
 * set, and pushes the results to the views. Every write to mDirtyFlags happens inside
 * synchronized(this), so a bit set while a rebind is taking the flags is either seen by that
 * rebind or left for the next one.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBindingImpl extends EmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings
     * clears it; the constructor's invalidateAll replaces it with 128.
     */
    private long mDirtyFlags = -1L;

    public EmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent
                , root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 of bindings is the root layout and slots 1 to 3 are the child views handed to the
     * superclass; the 1 passed up is the number of observable slots, the one setState fills with
     * updateRegistration(0, ...).
     */
    private EmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
                , root
                , 1
                , (TextView)bindings[3]
                , (View) bindings[1]
                , (TextView) bindings[2]
        );

        mRoot = (ConstraintLayout) bindings[0];
        // Tags are reset once each view is held in a field.
        mRoot.setTag(null);
        this.title.setTag(null);
        this.titleLine.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is part of every mask in executeBindings, so a full invalidation rebinds
            // all six view properties.
            mDirtyFlags = 128L;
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
        boolean variableSet = true;
        // Id 1 is the id setState announces through notifyPropertyChanged; any other id is refused
        // with false.
        if (1 == variableId) {
            setState((fr.tallano.ralralix.ui.common.empty.EmptyStateModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(fr.tallano.ralralix.ui.common.empty.EmptyStateModel State) {
        // Swaps the observed object in slot 0, so later property changes of this model reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes all views.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((fr.tallano.ralralix.ui.common.empty.EmptyStateModel) object, fieldId);
        }
        return false;
    }

    // Maps the changed property id of the model to its dirty flag bit
    private boolean onChangeModel(fr.tallano.ralralix.ui.common.empty.EmptyStateModel Model, int fieldId) {
        // Id 0 stands for a change of all properties and sets the same bit as a new model. Each
        // other id sets one bit that only one mask reads: id 37 sets 0x10, which only the 0x91
        // mask contains, so just isMessagePresent is read again and only the message visibility is
        // updated. Unknown ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change that arrives during the
            // view updates below marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null state every getter is skipped and the defaults stay: null texts, icon
        // resource 0, and false for each presence flag, which becomes View.GONE.
        fr.tallano.ralralix.ui.common.empty.EmptyStateModel state = this.mState;
        int stateShowText = 0;
        int stateDivider = 0;
        java.lang.String stateTitleText = null;
        int stateShowDivider = 0;
        int stateShowDescription = 0;
        java.lang.String stateDescriptionText = null;
        boolean stateShowDescriptionState = false;
        boolean stateShowDividerState = false;
        boolean stateShowTextState = false;

        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0x89L) != 0) {
                        if (state != null) {
                            stateDescriptionText = state.getMessageText();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        if (state != null) {
                            stateDivider = state.getIconRes();
                        }
                }
                // Example: a change with id 14 sets 0x40, and 0x40 & 0xc1 is nonzero, so
                // isTitlePresent is read; true gives VISIBLE and false GONE for the title.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (state != null) {
                            stateShowTextState = state.isTitlePresent();
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(stateShowTextState) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        stateShowText = stateShowTextState ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        if (state != null) {
                            stateShowDescriptionState = state.isMessagePresent();
                        }
                    if((dirtyFlags & 0x91L) != 0) {
                        if(stateShowDescriptionState) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        stateShowDescription = stateShowDescriptionState ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (state != null) {
                            stateTitleText = state.getTitle();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {

                        if (state != null) {
                            stateShowDividerState = state.isIconPresent();
                        }
                    if((dirtyFlags & 0x85L) != 0) {
                        if(stateShowDividerState) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        stateShowDivider = stateShowDividerState ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Title text and title visibility use separate masks, so a change with id 51 (0x20)
            // rewrites the text and leaves visibility untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stateTitleText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.title.setVisibility(stateShowText);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // A resource id of 0 removes the background.
            this.titleLine.setBackgroundResource(stateDivider);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.titleLine.setVisibility(stateShowDivider);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, stateDescriptionText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.message.setVisibility(stateShowDescription);
        }
    }

}
