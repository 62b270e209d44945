/*
 * Concrete binding that turns the message and forced variables into the text of messageView and
 * the visibility of button. Each setter stores its value, sets its own dirty bit (0x1 for message,
 * 0x2 for forced) and requests a rebind; invalidateAll sets 0x4. executeBindings snapshots and
 * clears the bits, recomputes the text when any of the three bits is set, and updates button
 * visibility only when forced changed or everything was invalidated.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.tallano.ralralix.R;

public class FragmentForceAppUpdateBindingImpl extends FragmentForceAppUpdateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With sViewsWithIds null, all three slots (root, messageView and button) are found by
        // binding tag, which is why each of those tags is cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // state
    private long mDirtyFlags = -1L;

    public FragmentForceAppUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentForceAppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Button) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 72 and 7 route to setMessage and setForced. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false.
        if (72 == variableId) {
            setMessage((String) variable);
        }
        else if (7 == variableId) {
            setForced((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setForced(@Nullable Boolean Forced) {
        this.mForced = Forced;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String forcedMessageMessageViewResourcesGetStringRForceAppUpdateMessage = null;
        java.lang.String message = this.mMessage;
        boolean forcedBoolean0 = false;
        java.lang.Boolean forced = this.mForced;
        int forcedViewGONEViewVISIBLE = 0;

        // Any of the three bits triggers recomputation. safeUnbox turns a null forced into false,
        // so a missing flag behaves like a non-forced update.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read forced
                    forcedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(forced);
                if((dirtyFlags & 0x7L) != 0) {
                    if(forcedBoolean0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(forcedBoolean0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                    // read forced ? message : messageView.getResources().getString(R.string.force_app_update_message)
                    forcedMessageMessageViewResourcesGetStringRForceAppUpdateMessage = ((forcedBoolean0) ? (message) : (messageView.getResources().getString(R.string.force_app_update_message)));
                if((dirtyFlags & 0x6L) != 0) {
                    // read forced ? View.GONE : View.VISIBLE
                    forcedViewGONEViewVISIBLE = ((forcedBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // When forced is true, the caller's message is shown, and a null message clears the text.
        // Otherwise the force_app_update_message resource is shown and message is ignored. For
        // example, calling only setMessage (flags 0x1) updates the text but leaves button
        // visibility untouched, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, forcedMessageMessageViewResourcesGetStringRForceAppUpdateMessage);
        }
        // Mask 0x6 means forced changed or everything was invalidated. A forced value of true
        // hides the button with GONE; false or null shows it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setVisibility(forcedViewGONEViewVISIBLE);
        }
    }
}
