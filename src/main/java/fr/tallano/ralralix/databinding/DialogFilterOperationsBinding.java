/*
 * Declares typed view references and two bound variables for the filter-operations dialog layout,
 * and leaves the variable setters to a concrete subclass. Callers get an instance through inflate,
 * which inflates R.layout.dialog_filter_operations with DataBindingUtil and casts the result. The
 * subclass constructor passes the views it has located to the protected constructor, which stores
 * them in public final fields. The handler and binding variables live in protected fields; the
 * getters read them back and the subclass setters write them.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.account.FilterApplyHandler;
import fr.tallano.ralralix.fragment.account.FilterOperationsDialogFragmentDataBinding;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

public abstract class DialogFilterOperationsBinding extends ViewDataBinding {

    /** views */
    public final SectionHeaderView mFirstSectionHeader;
    public final SectionHeaderView mSecondSectionHeader;
    public final AppCompatCheckBox mFirstCheckBox;
    public final AppCompatCheckBox mSecondCheckBox;
    public final LinearLayout mFirstGroup;
    public final AppCompatCheckBox mThirdCheckBox;
    public final AppCompatCheckBox mFourthCheckBox;
    public final AppCompatCheckBox mFifthCheckBox;
    public final LinearLayout mSecondGroup;
    public final AppCompatCheckBox mSixthCheckBox;
    public final AppCompatCheckBox mSeventhCheckBox;
    public final AppCompatCheckBox mEighthCheckBox;
    public final AppCompatCheckBox mNinthCheckBox;
    public final Button mApplyButton;
    /** variables */
    protected FilterApplyHandler mFilterOperations;
    /**
     * Both variable fields stay null until a subclass setter stores a value. The getters return
     * them exactly as stored.
     */
    protected FilterOperationsDialogFragmentDataBinding mFilterBinding;

    /**
     * Receives views the subclass has already found, in the order of the parameters, and assigns
     * each once. localFieldCount tells ViewDataBinding how many observable slots the subclass will
     * register.
     */
    protected DialogFilterOperationsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , SectionHeaderView firstSectionHeader
        , SectionHeaderView secondSectionHeader
        , AppCompatCheckBox firstCheckBox
        , AppCompatCheckBox secondCheckBox
        , LinearLayout firstGroup
        , AppCompatCheckBox thirdCheckBox
        , AppCompatCheckBox fourthCheckBox
        , AppCompatCheckBox fifthCheckBox
        , LinearLayout secondGroup
        , AppCompatCheckBox sixthCheckBox
        , AppCompatCheckBox seventhCheckBox
        , AppCompatCheckBox eighthCheckBox
        , AppCompatCheckBox ninthCheckBox
        , Button applyButton
         ) {
        super(bindingComponent, root_, localFieldCount);
        this.mFirstSectionHeader = firstSectionHeader;
        this.mSecondSectionHeader = secondSectionHeader;
        this.mFirstCheckBox = firstCheckBox;
        this.mSecondCheckBox = secondCheckBox;
        this.mFirstGroup = firstGroup;
        this.mThirdCheckBox = thirdCheckBox;
        this.mFourthCheckBox = fourthCheckBox;
        this.mFifthCheckBox = fifthCheckBox;
        this.mSecondGroup = secondGroup;
        this.mSixthCheckBox = sixthCheckBox;
        this.mSeventhCheckBox = seventhCheckBox;
        this.mEighthCheckBox = eighthCheckBox;
        this.mNinthCheckBox = ninthCheckBox;
        this.mApplyButton = applyButton;
    }
    /**
     * Implemented by the concrete subclass. The getter below only reads mFilterOperations, so that
     * setter is the only place the field gets written.
     */
    public abstract void setFilterOperations(FilterApplyHandler FilterOperations);

    public FilterApplyHandler getFilterOperations() {
        return mFilterOperations;
    }
    public FilterOperationsDialogFragmentDataBinding getFilterBinding() {
        return this.mFilterBinding;
    }

    /**
     * Also implemented by the subclass; getFilterBinding returns whatever that setter last stored
     * in mFilterBinding.
     */
    public abstract void setFilterBinding(FilterOperationsDialogFragmentDataBinding Binding);
    public static DialogFilterOperationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so any binding adapters supplied by that
        // component apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogFilterOperationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class tied to
        // R.layout.dialog_filter_operations. attachToRoot has the usual LayoutInflater meaning:
        // when true, the inflated view is added to root.
        return (DialogFilterOperationsBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_filter_operations, root, attachToRoot, bindingComponent);
    }
}
