/*
 * Binds one GodsonInvitationItem to an invitation card. setModel and the model's own notifications
 * set dirty flags and request a rebind. executeBindings then reads the flags once and updates only
 * the views those flags cover, so a canRelaunch change alone touches just the button's visibility.
 * The relaunch button's click comes back through ViewIndexClickListener to onViewClick, which
 * calls relaunch on the current model.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.g.godson.GodsonInvitationItem;

/**
 * Binds a GodsonInvitationItem: e-mail, "invited on" date and a relaunch button shown while the
 * invitation can be relaunched. Flags: 0x1 model, 0x2 model.canRelaunch (property 66), 0x4 full
 * rebind.
 */
public class SponsorshipInvitationBindingImpl extends ModelGodsonInvitationItemBinding implements fr.tallano.ralralix.listener.ViewIndexClickListener.Listener {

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

    public SponsorshipInvitationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots found from binding tags: 0 the root card, 1 the e-mail text, 2 the date text,
        // 3 the relaunch button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SponsorshipInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which holds the model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.emailText.setTag(null);
        this.dateText.setTag(null);
        this.relaunchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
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
        if (1 == variableId) {
            setModel((GodsonInvitationItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable GodsonInvitationItem Model) {
        // Moves the change listener to the new model, so its notifications arrive as slot 0 in
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under variable id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GodsonInvitationItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GodsonInvitationItem Model, int fieldId) {
        // Field id 0 flags the whole model (0x1), which rewrites every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            // Property 66 sets only 0x2.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Read and cleared under the lock, so a change made during the pass sets flags for the
            // next one.
            mDirtyFlags = 0;
        }
        GodsonInvitationItem model = mModel;
        java.lang.String modelEmail = null;
        java.lang.String dateTextText = null;
        java.util.HashMap<java.lang.String, java.lang.String> modelDetails = null;
        boolean modelCanRelaunch = false;
        int modelCanRelaunchViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Texts are rebuilt only for a new model or a full rebind. With flags 0x2, 0x2 & 0x5
            // is zero and this block is skipped, while 0x2 & 0x7 is non-zero and the visibility
            // below is still recomputed.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null model the e-mail and details stay null, but the date text is
                    // still built from the string resource.
                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                        // read model.details
                        modelDetails = model.getDetails();
                    }


                    // read StringUtils.replacePlaceholders(@string/godson_invitation_date, model.details)
                    dateTextText = fr.tallano.ralralix.helper.StringUtils.replacePlaceholders(dateText.getResources().getString(R.string.godson_invitation_date), modelDetails);
            }

                // A null model leaves canRelaunch false, so the button is set to GONE.
                if (model != null) {
                    // read model.canRelaunch
                    modelCanRelaunch = model.getCanRelaunch();
                }
                // read model.canRelaunch ? View.VISIBLE : View.GONE
                modelCanRelaunchViewVISIBLEViewGONE = ((modelCanRelaunch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, modelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextText);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.relaunchButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.relaunchButton.setVisibility(modelCanRelaunchViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // model
        GodsonInvitationItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // The model is read at click time; with no model set, the click does nothing. sourceId is
        // not checked, as 1 is the only callback id this binding creates.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.relaunch();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.canRelaunch
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
