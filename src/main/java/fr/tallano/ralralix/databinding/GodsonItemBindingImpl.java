/*
 * Fills a godson card from a GodsonItem. The e-mail, amount text and status go straight to their
 * views. The date line is the godson_date string with its placeholders replaced from the item's
 * details map. setModel stores the item, observes it as local field 0 and raises flag 0x1, and
 * executeBindings then rereads every value at once.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.g.godson.GodsonItem;
import fr.tallano.ralralix.ui.common.StatusView;

/**
 * Binds a GodsonItem: e-mail, "joined on" date, earned amount and status. The item's values are
 * fixed, so only a new model (0x1) or a full rebind (0x2) rewrites the views.
 */
public class GodsonItemBindingImpl extends ModelGodsonItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mboundView0;

    public GodsonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root CardView and 1 to 4 are the e-mail, date, amount and status
        // views. With no id table, these views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GodsonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (StatusView) bindings[4]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.emailText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and covers the same views as a new model.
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
        // 1 is the model's variable id; other ids return false, which tells the caller the
        // variable is not part of this layout.
        if (1 == variableId) {
            setModel((GodsonItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable GodsonItem Model) {
        // Moves the change listener from the previous item to this one.
        updateRegistration(0, Model);
        this.mModel = Model;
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
                return onChangeModel((GodsonItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GodsonItem Model, int fieldId) {
        // Only a change to the whole item (field id 0) counts. A single-property notification
        // returns false and leaves the views as they are.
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
            mDirtyFlags = 0;
        }
        GodsonItem model = mModel;
        java.lang.String modelEmail = null;
        java.lang.String dateTextText = null;
        java.util.HashMap<java.lang.String, java.lang.String> modelDetails = null;
        java.lang.String modelAmountText = null;
        java.lang.String modelStatus = null;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so all four values are
        // reread. A pass with no flag set writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the e-mail, amount and status null, and those null values
                // are then written to the views.
                if (model != null) {
                    // read model.email
                    modelEmail = model.getEmail();
                    // read model.details
                    modelDetails = model.getDetails();
                    // read model.amountText
                    modelAmountText = model.getAmountText();
                    // read model.status
                    modelStatus = model.getStatus();
                }


                // read StringUtils.replacePlaceholders(@string/godson_date, model.details)
                dateTextText = fr.tallano.ralralix.helper.StringUtils.replacePlaceholders(dateText.getResources().getString(R.string.godson_date), modelDetails);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, modelEmail);
            // The date text is built even when model is null; in that case replacePlaceholders
            // receives a null details map.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, modelAmountText);
            // The status string is applied through the StatusView setStatus extension, not through
            // setText.
            fr.tallano.ralralix.ui.common.StatusViewKtKt.setStatus(this.statusView, modelStatus);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
