/*
 * Binds a ReviewableItem to the card views and sends card clicks to that item. setModel observes
 * the item, sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later takes a
 * snapshot of the flags and clears them under the lock. When bit 0x1 or 0x2 is set, it writes the
 * placeholder-filled title template, the merchant id and the item title into the views. The click
 * listener is attached only when bit 0x2 is set. onViewClick reads mModel at click time, so a
 * click reaches whichever item is current, or does nothing if none is set.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.listener.ViewIndexClickListener;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.g.review.ReviewableItem;
import fr.tallano.ralralix.ui.common.MerchantImageView;
import fr.tallano.ralralix.ui.common.MerchantImageViewKtKt;

import java.util.HashMap;

public class CardItemBindingImpl extends CardItemBinding implements ViewIndexClickListener.Listener {

    /**
     * No included layouts and no id-only views, because all four views are reached through their
     * binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback1;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array: 0 is the card, 1 the merchant image, 2 the subtitle
        // and 3 the title, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the model, registered in
        // setModel and reported back through onFieldChange.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (MerchantImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // initialize
        this.cardView.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.merchantImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewIndexClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the click listener and
        // fills every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than ORing them in. Because executeBindings tests 0x3, a
     * full rebind still refreshes the model-driven views as well as the listener.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the model. Any other id returns false, so the caller
        // learns the value was not applied.
        if (1 == variableId) {
            setModel((ReviewableItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(ReviewableItem Model) {
        // Observes the new model in slot 0, replacing any earlier registration, so the item's
        // later changes arrive at onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ReviewableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ReviewableItem Model, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the model dirty. Returning true lets the base class schedule a
            // rebind, while any other field id reports no change.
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
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once, so every view in this pass uses the same item.
        ReviewableItem model = mModel;
        java.lang.String titleTextGetResourcesGetStringOperationValidatedOnModelGetDetails = null;
        java.lang.Integer modelMerchantId = null;
        java.lang.String modelTitle = null;
        HashMap<String, String> modelDetails = null;

        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero. The texts and
        // image update, but the 0x2 test below fails, so the listener is not reattached.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the title, merchant id and details stay null, yet the title
                // is still built from the operation_validated_on resource string with null details
                // passed to replacePlaceholders.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.merchantId
                    modelMerchantId = model.getMerchantId();
                    // read model.details
                    modelDetails = model.getDetails();
                }


                // read StringUtils.replacePlaceholders(titleText.getResources().getString(R.string.operation_validated_on), model.details)
                titleTextGetResourcesGetStringOperationValidatedOnModelGetDetails = StringUtils.replacePlaceholders(titleText.getResources().getString(R.string.operation_validated_on), modelDetails);
        }
        // The listener is attached only on a full rebind, because mCallback1 is final and never
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title view shows the filled-in resource template and the subtitle shows
            // model.title. bindMerchantId receives null when no model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextGetResourcesGetStringOperationValidatedOnModelGetDetails);
            MerchantImageViewKtKt.bindMerchantId(this.merchantImage, modelMerchantId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelTitle);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ReviewableItem model = mModel;



        // The position and clicked view are not used; the click is dropped when no model is set.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.click();
        }
    }
    // dirty flag: 0x1L model changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
