/*
 * Binds the plus header layout that has start and end guidelines to a PlusHeaderViewModel: it
 * shows actionButton, titleText and secondaryButton only when the model is logged in, shows button
 * only when it is not, and puts the model's amount in percentText. Data flows from setHeader, or
 * from property changes on the registered model through onFieldChange, into bits of mDirtyFlags.
 * requestRebind then leads to executeBindings, which takes and clears those bits under the lock
 * and touches only the views they cover. Unlike the layout without guidelines, both guideline
 * fields are real views here.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

import fr.tallano.ralralix.fragment.plus.header.PlusHeaderViewModel;

public class PlusHeaderWithGuidelinesBindingImpl extends PlusHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 15 go to views found by id, including the two guidelines at 14 and 15; slots
        // 1 to 5 are the bound views and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fr.tallano.ralralix.R.id.imageView3, 6);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.space, 7);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.textView, 8);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.plus, 9);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.sponso_percent_bonus, 10);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.sponso_desc, 11);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.percent_desc, 12);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.barrier2, 13);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.guideline2, 14);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.guideline5, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlusHeaderWithGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 16 slots, two more than in the layout without guidelines, to hold the
        // guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PlusHeaderWithGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for the observed header; bindings[14] and
        // bindings[15] fill startGuideline and endGuideline.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Removes the tags that mapBindings read to locate the bound views.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.percentText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // The first pass runs with no model, so the logged-out views are shown and percentText
        // gets null text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both 0xd and 0xb, so this one flag makes every expression run on the
                // next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means the views are behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No other variable id is accepted, and false is returned for it. A value of the wrong
        // type fails at the cast with ClassCastException.
        if (1 == variableId) {
            setHeader((PlusHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(PlusHeaderViewModel Header) {
        // Moves the subscription in slot 0 to the new model, so only its property changes reach
        // onFieldChange.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized(this) {
            // Both the visibility mask and the amount mask contain 0x1, so a new model refreshes
            // everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onHeaderFieldChanged((PlusHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderFieldChanged(PlusHeaderViewModel HeaderObj, int fieldId) {
        // fieldId 0 reports a change to the whole model, so it is handled like setHeader.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unlisted field ids return false and do not schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a flag set by another thread
        // during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String HeaderAmount = null;
        int buttonAndroidVisibilityGone = 0;
        int BooleanHeaderLoggedInBooleanViewVISIBLEViewGONE = 0;
        // A single read keeps the pass consistent if setHeader swaps the model mid-pass.
        fr.tallano.ralralix.fragment.plus.header.PlusHeaderViewModel Header = mHeader;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read Header.loggedIn
                    boolean HeaderLoggedIn = false;
                // Without a model, loggedIn stays false.
                if (Header != null) {
                    HeaderLoggedIn = Header.isLoggedIn();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(HeaderLoggedIn) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read Header.loggedIn ? View.VISIBLE : View.GONE
                    BooleanHeaderLoggedInBooleanViewVISIBLEViewGONE = ((HeaderLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Header.loggedIn ? View.GONE : View.VISIBLE
                    buttonAndroidVisibilityGone = ((HeaderLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if((dirtyFlags & 0xbL) != 0) {
                        // Amount stays null when there is no model.
                        if (Header != null) {
                            // read Header.amount
                            HeaderAmount = Header.getAmount();
                        }
                    }
        }
        // Logged in: three views VISIBLE and button GONE. Logged out: the three GONE and button
        // VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.actionButton.setVisibility(BooleanHeaderLoggedInBooleanViewVISIBLEViewGONE);
            this.titleText.setVisibility(BooleanHeaderLoggedInBooleanViewVISIBLEViewGONE);
            this.secondaryButton.setVisibility(BooleanHeaderLoggedInBooleanViewVISIBLEViewGONE);
            this.button.setVisibility(buttonAndroidVisibilityGone);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, HeaderAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): header.amount
        flag 2 (0x4L): header.loggedIn
        flag 3 (0x8L): null
    flag mapping end*/
}
