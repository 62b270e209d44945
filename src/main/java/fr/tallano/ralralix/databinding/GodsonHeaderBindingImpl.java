/*
 * Shows one of two sections, chosen by the state object's active-godchildren flag. The content
 * section shows the active godchildren count and the sponsorship balance; the empty-state section
 * shows text built from tracking parameters. setListener stores the state and observes it as local
 * field 0, while setModel stores the actions object, which is used only on clicks. Each observed
 * property change on the state sets one dirty bit in onChangeViewModel. executeBindings recomputes
 * and updates only the views tied to those bits. A click on the action button goes through
 * mCallback2 to onViewClick, which calls refresh on the actions object.
 */
package fr.tallano.ralralix.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.godson.header.GodsonHeaderActions;
import fr.tallano.ralralix.fragment.godson.header.GodsonHeaderState;
import fr.tallano.ralralix.helper.BoldTextHelper;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.ui.common.StateButton;

import java.util.HashMap;

/**
 * Binds the godson header layout to a GodsonHeaderState and a GodsonHeaderActions. It also
 * receives the action button's click through ViewIndexClickListener.Listener.
 */
public class GodsonHeaderBindingImpl extends GodsonHeaderBinding implements fr.tallano.ralralix.listener.ViewIndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds ids for views that have no binding expressions. Slots 1 to 6 hold the bound views,
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.guidelineCenter, 9);
        sViewsWithIds.put(R.id.emptyStateTitle, 10);
        sViewsWithIds.put(R.id.emptyStateImage, 11);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView4;
    private final TextView mboundView5;
    // variables
    private final View.OnClickListener mCallback2;

    public GodsonHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GodsonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which holds the GodsonHeaderState passed to
        // setListener.
        super(bindingComponent, root, 1
            , (View) bindings[7]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (Guideline) bindings[9]
            , (StateButton) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 64 is bit 0x40, the full-invalidation bit. Every view mask in executeBindings
                // includes it, so all views are bound, and only this bit attaches the click
                // listener.
                mDirtyFlags = 64L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 41 selects the actions object and 1 the state object. Any other id returns false.
            if (41 == variableId) {
                setModel((GodsonHeaderActions) variable);
            }
            else if (1 == variableId) {
                setListener((GodsonHeaderState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(GodsonHeaderActions Model) {
        this.mHeaderModel = Model;
        synchronized(this) {
            // Bit 0x2 appears in none of the view masks, so setting the actions object changes no
            // views. It only makes the object available to onViewClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setListener(GodsonHeaderState Listener) {
        // Registering first means later property changes on the new state reach onFieldChange. Bit
        // 0x1 is in every view mask, so all state-derived views refresh.
        updateRegistration(0, Listener);
        this.mHeaderListener = Listener;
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
                return onChangeViewModel((GodsonHeaderState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GodsonHeaderState ViewModel, int fieldId) {
        // Each recognised property sets its own bit: 0 for the whole object (0x1), 50 for the
        // active flag (0x4), 62 for the count (0x8), 36 for the balance (0x10) and 57 for the
        // tracking params (0x20). Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        java.lang.String viewModelNbActiveGodchildren = null;
        int viewModelHasActiveGodchildrenViewEmptyVi = 0;
        int viewModelHasActiveGodchildrenViewContentV = 0;
        SpannableString viewModelTrackingParamsViewModelGetTrackingParamsViewDe = null;
        boolean viewModelHasActiveGodchildren = false;
        java.lang.String viewModelSponsorshipBalance = null;
        GodsonHeaderActions headerModel = mHeaderModel;
        GodsonHeaderState headerListener = mHeaderListener;
    
        // 0x7d is the union of the four masks below, so this block is skipped when only the
        // actions object changed (0x2).
        if ((dirtyFlags & 0x7dL) != 0) {
                // Example: the state reports property 57 alone, so dirtyFlags is 0x20. Only this
                // branch runs, and only the empty-state text is rewritten.
                if ((dirtyFlags & 0x61L) != 0) {
                        HashMap viewModelTrackingParams = null;
                        // With no state the params map stays null and is passed to
                        // replacePlaceholders that way.
                        if (headerListener != null) {
                            viewModelTrackingParams = headerListener.getTrackingParams();
                        }
                    // bold description with the tracking values filled in, followed by the normal description
                    viewModelTrackingParamsViewModelGetTrackingParamsViewDe = BoldTextHelper.createBoldText(
                            StringUtils.replacePlaceholders(mboundView5.getResources().getString(R.string.godsons_header_empty_state_description_bold), viewModelTrackingParams),
                            mboundView5.getResources().getString(R.string.godsons_header_empty_state_description_normal));
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (headerListener != null) {
                            viewModelSponsorshipBalance = headerListener.getSponsorshipBalance();
                        }
                }
                // Without a state the flag stays false, which shows the empty-state section and
                // hides the content.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (headerListener != null) {
                            viewModelHasActiveGodchildren = headerListener.getHasActiveGodchildren();
                        }
                    if ((dirtyFlags & 0x45L) != 0) {
                        if(viewModelHasActiveGodchildren) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // The two sections always get opposite visibilities, so exactly one of them is
                    // shown.
                    viewModelHasActiveGodchildrenViewContentV = viewModelHasActiveGodchildren ? View.VISIBLE : View.GONE;
                    viewModelHasActiveGodchildrenViewEmptyVi = viewModelHasActiveGodchildren ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (headerListener != null) {
                            viewModelNbActiveGodchildren = headerListener.getNbActiveGodchildren();
                        }
                }
        }
    
        // The listener is attached only on full invalidation. It is the same object for the life
        // of the binding, so attaching it once is enough.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.mboundView1.setVisibility(viewModelHasActiveGodchildrenViewContentV);
            this.mboundView4.setVisibility(viewModelHasActiveGodchildrenViewEmptyVi);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The text is rebuilt from string resources whenever bit 0x1, 0x20 or 0x40 is set.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTrackingParamsViewModelGetTrackingParamsViewDe);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSponsorshipBalance);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelNbActiveGodchildren);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean modelJavaLangObjectNull = false;
        // Copying the field to a local keeps one reference for both the null check and the call.
        GodsonHeaderActions model = mHeaderModel;
    
        // modelJavaLangObjectNull holds model != null, so a click with no actions object set does
        // nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.refresh();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
