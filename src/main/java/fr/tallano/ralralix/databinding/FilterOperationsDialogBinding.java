/*
 * Keeps the operations filter dialog and its filter model in step. The setters store the model or
 * the apply handler, set dirty bits and request a rebind, while property changes reported by the
 * model reach onFieldChange and set one bit each. executeBindings later takes and clears the bits
 * and writes only the checkboxes tied to them. The nine inverse listeners carry user toggles back
 * into the model, and onViewClick hands the apply button to the handler.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.listener.ViewIndexClickListener;
import fr.tallano.ralralix.fragment.account.FilterApplyHandler;
import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

/**
 * Binds the operations filter dialog. Nine checkboxes mirror flags of the filter model in both
 * directions, and mApplyButton calls applyFilter on click. Each dirty bit stands for one model
 * property, so only the affected checkbox is refreshed.
 */
public class FilterOperationsDialogBinding extends DialogFilterOperationsBinding implements ViewIndexClickListener.Listener {

    /**
     * This layout includes no other layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id through this map, which puts the two
     * section headers and two layouts into slots 11 to 14 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialogFilterOperationsSectionHeaderViewType, 11);
        sViewsWithIds.put(R.id.dialogFilterOperationsTypeLayout, 12);
        sViewsWithIds.put(R.id.dialogFilterOperationsSectionHeaderViewStatus, 13);
        sViewsWithIds.put(R.id.dialogFilterOperationsStatusLayout, 14);
    }
    /**
     * There is one write-back listener per checkbox: checkListener1 goes on mFifthCheckBox, and so on
     * up to checkListener9 on mSecondCheckBox.
     */
    private InverseBindingListener checkListener1 = new FilterOptionListener1(this);
    private InverseBindingListener checkListener2 = new FilterOptionListener2(this);
    private InverseBindingListener checkListener3 = new FilterOptionListener3(this);
    private InverseBindingListener checkListener4 = new FilterOptionListener4(this);
    private InverseBindingListener checkListener5 = new FilterOptionListener5(this);
    private InverseBindingListener checkListener6 = new FilterOptionListener6(this);
    private InverseBindingListener checkListener7 = new FilterOptionListener7(this);
    private InverseBindingListener checkListener8 = new FilterCheckListener(this);
    private InverseBindingListener checkListener9 = new FilterOperationsCheckedListener(this);
    /**
     * Bit map: 0x1 is the whole filter model, 0x2 the apply handler, 0x4 to 0x400 one model
     * property each, and 0x800 the first full bind that installs listeners. The starting value is
     * replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * The ScrollView in slot 0 is the root; it is held only to clear its tag.
     */
    private final ScrollView mboundView10;
    /**
     * Click listener for the apply button; the id 1 it is built with comes back as viewClickedId
     * in onViewClick.
     */
    private final View.OnClickListener mCallback89;

    public FilterOperationsDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count: 0 is the root ScrollView, 1 to 9 the checkboxes, 10 the apply
        // button and 11 to 14 the views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FilterOperationsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed local field, the filter model in slot 0; the apply handler is
        // not observed. The slots are passed in the order of the parent constructor's parameters,
        // which is why they are not sequential.
        super(bindingComponent, root, 1
            , (SectionHeaderView) bindings[13]
            , (SectionHeaderView) bindings[11]
            , (AppCompatCheckBox) bindings[7]
            , (AppCompatCheckBox) bindings[9]
            , (LinearLayout) bindings[14]
            , (AppCompatCheckBox) bindings[8]
            , (AppCompatCheckBox) bindings[5]
            , (AppCompatCheckBox) bindings[1]
            , (LinearLayout) bindings[12]
            , (AppCompatCheckBox) bindings[4]
            , (AppCompatCheckBox) bindings[6]
            , (AppCompatCheckBox) bindings[3]
            , (AppCompatCheckBox) bindings[2]
            , (Button) bindings[10]
            );
        // These tags only served mapBindings to find each view, so they are cleared once the views
        // are held in fields.
        this.mFifthCheckBox.setTag(null);
        this.mNinthCheckBox.setTag(null);
        this.mEighthCheckBox.setTag(null);
        this.mSixthCheckBox.setTag(null);
        this.mFourthCheckBox.setTag(null);
        this.mSeventhCheckBox.setTag(null);
        this.mFirstCheckBox.setTag(null);
        this.mThirdCheckBox.setTag(null);
        this.mSecondCheckBox.setTag(null);
        this.mApplyButton.setTag(null);
        this.mboundView10 = (ScrollView) bindings[0];
        this.mboundView10.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings pass can attach it to the
        // apply button.
        mCallback89 = new ViewIndexClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x800 alone already rebinds everything: it is
                // inside the outer mask and every checkbox mask, and it also installs the
                // listeners.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including handler-only 0x2, although executeBindings writes no view
            // for that bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the apply handler and 1 the filter model; these must match the ids passed to
        // notifyPropertyChanged in the two setters. Any other id returns false so the caller
        // learns this layout does not use it.
        if (22 == variableId) {
            setFilterOperations((FilterApplyHandler) variable);
        }
        else if (1 == variableId) {
            setFilterBinding((FilterOperationsDialogFragmentDataBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, the filter model set in setFilterBinding.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((FilterOperationsDialogFragmentDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed, so it sets 0x1, which every checkbox mask contains,
     * and all nine boxes reload. Each other id sets one property's bit: 71 payment, 9 sponsorship,
     * 25 cashback, 26 bonus, 64 review, 73 payment voucher, 11 accepted, 4 cancelled, 52 denied.
     * For example fieldId 9 sets 0x8, which only the mask 0x809 matches, so only mSecondCheckBox
     * is rewritten. Unknown ids return false and cause no rebind.
     */
    private boolean onFieldChange(FilterOperationsDialogFragmentDataBinding FilterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFilterOperations(FilterApplyHandler FilterOperations) {
        // The handler is read only at click time, so its bit 0x2 makes executeBindings write
        // nothing; the new handler is used on the next click.
        this.mFilterOperations = FilterOperations;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFilterBinding(FilterOperationsDialogFragmentDataBinding FilterBinding) {
        // Registering the model in slot 0 routes its property change notices to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, FilterBinding);
        this.mFilterBinding = FilterBinding;
        synchronized(this) {
            // Bit 0x1 reloads all nine checkboxes from the new model; with a null model they all
            // show unchecked because the local defaults are false.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change reported during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These false defaults are what each checkbox shows when no filter model is bound.
        boolean bonusBoolean = false;
        boolean paymentBoolean = false;
        boolean cancelledBoolean = false;
        FilterApplyHandler filterOperationsObj = mFilterOperations;
        boolean acceptedBoolean = false;
        boolean cashbackBoolean = false;
        boolean deniedBoolean = false;
        boolean paymentVoucherBoolean = false;
        boolean sponsorshipBoolean = false;
        FilterOperationsDialogFragmentDataBinding filterBindingObj = mFilterBinding;
        boolean reviewBoolean = false;

        // 0xffd covers every bit except the handler bit 0x2. For example, field 52 sets 0x400;
        // only the mask 0xc01 matches, so only isDenied is read and only mNinthCheckBox changes.
        if ((dirtyFlags & 0xffdL) != 0) {


            // Each getter runs under the same mask that later decides whether its checkbox is
            // written, so untouched properties are neither read nor pushed.
            if ((dirtyFlags & 0x809L) != 0) {

                    if (filterBindingObj != null) {
                        sponsorshipBoolean = filterBindingObj.isSponsorship();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (filterBindingObj != null) {
                        paymentVoucherBoolean = filterBindingObj.isPaymentVoucher();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (filterBindingObj != null) {
                        cashbackBoolean = filterBindingObj.isCashback();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (filterBindingObj != null) {
                        deniedBoolean = filterBindingObj.isDenied();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (filterBindingObj != null) {
                        reviewBoolean = filterBindingObj.isReview();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (filterBindingObj != null) {
                        cancelledBoolean = filterBindingObj.isCancelled();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (filterBindingObj != null) {
                        acceptedBoolean = filterBindingObj.isAccepted();
                    }
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (filterBindingObj != null) {
                        paymentBoolean = filterBindingObj.isPayment();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (filterBindingObj != null) {
                        bonusBoolean = filterBindingObj.isBonus();
                    }
            }
        }
        // mFifthCheckBox shows isAccepted, refreshed by bit 0x100, 0x1 or 0x800.
        if ((dirtyFlags & 0x901L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mFifthCheckBox, acceptedBoolean);
        }
        // Runs only on the full bind: the write-back listeners and the click callback are attached
        // once, and passes driven by model bits skip this block. No plain checked-change listener
        // is bound, hence the null.
        if ((dirtyFlags & 0x800L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.mFifthCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener1);
            CompoundButtonBindingAdapter.setListeners(this.mNinthCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener2);
            CompoundButtonBindingAdapter.setListeners(this.mEighthCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener3);
            CompoundButtonBindingAdapter.setListeners(this.mSixthCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener4);
            CompoundButtonBindingAdapter.setListeners(this.mFourthCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener5);
            CompoundButtonBindingAdapter.setListeners(this.mSeventhCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener6);
            CompoundButtonBindingAdapter.setListeners(this.mFirstCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener7);
            CompoundButtonBindingAdapter.setListeners(this.mThirdCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener8);
            CompoundButtonBindingAdapter.setListeners(this.mSecondCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkListener9);
            this.mApplyButton.setOnClickListener(mCallback89);
        }
        // mNinthCheckBox shows isDenied; the remaining blocks pair each box with its property by
        // the masks computed above.
        if ((dirtyFlags & 0xc01L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mNinthCheckBox, deniedBoolean);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mEighthCheckBox, cancelledBoolean);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mSixthCheckBox, reviewBoolean);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mFourthCheckBox, paymentBoolean);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mSeventhCheckBox, bonusBoolean);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mFirstCheckBox, paymentVoucherBoolean);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mThirdCheckBox, cashbackBoolean);
        }
        // mSecondCheckBox shows isSponsorship, the same box whose toggles
        // FilterOperationsCheckedListener writes back to setSponsorship.
        if ((dirtyFlags & 0x809L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mSecondCheckBox, sponsorshipBoolean);
        }
    }

    @Override
    public final void onViewClick(int viewClickedId, View callbackArg_0) {
        // The handler is read when the click happens, not at bind time; with no handler set the
        // click does nothing.
        FilterApplyHandler filterOperations = mFilterOperations;
        boolean filterOperationsJavaLangObjectNull = false;



        filterOperationsJavaLangObjectNull = (filterOperations) != (null);
        if (filterOperationsJavaLangObjectNull) {

            filterOperations.applyFilter();
        }
    }

}
