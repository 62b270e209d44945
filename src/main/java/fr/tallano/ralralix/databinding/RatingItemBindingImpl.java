/*
 * Binds one ReviewCriteriaItem to a row in both directions. setViewModel registers the item so
 * that its property changes arrive through onFieldChange. Each path sets bits in mDirtyFlags and
 * requests a rebind, and executeBindings then writes the title, editability and star score into
 * the views. The RatingScoreListener attached to the rating view carries user changes back into
 * the item through setRating.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.g.review.ReviewCriteriaItem;
import fr.tallano.ralralix.ui.common.RatingView;

public class RatingItemBindingImpl extends RatingItemBinding  {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray = null;

    // listeners
    private InverseBindingListener scoreChangeListener;

    /**
     * Bit 0x1 means a new or wholly changed item, 0x2 a change of property id 12, and 0x4 a full
     * invalidation. The constructor narrows the initial all-bits value to 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the item is null or its part is not dirty: a null title, false for
        // mandatory and a rating of 0.
        java.lang.String viewModelTitle = null;
        ReviewCriteriaItem viewModel = mViewModel;
        int viewModelRating = 0;
        boolean viewModelMandatory = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Title and mandatory are read only for bit 0x1 or 0x4. For a change of id 12 alone
            // the flags are 0x2, and 0x2 & 0x5 is 0, so only the rating is read and only
            // setStarScore runs below.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModelMandatory = viewModel.isMandatory();
                viewModelTitle = viewModel.getTitle();
            }
            // The rating is read whenever any of the three bits is set, because mask 0x7 covers
            // them all.
            if (viewModel != null) {
                viewModelRating = viewModel.getRating();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelTitle);
            RatingView.applyEditable(this.ratingView, viewModelMandatory);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RatingView.setStarScore(this.ratingView, viewModelRating);
        }
        // The listener is attached only on a full invalidation, which the constructor triggers
        // once; setting a new item does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ratingView.setScoreChangeListener(scoreChangeListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the item; other ids return false.
        if (1 == variableId) {
            setViewModel((ReviewCriteriaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ReviewCriteriaItem viewModel) {
        // Moves the observation in slot 0 to the new item and drops the previous one, so only the
        // current item's changes dirty this binding.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public RatingItemBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private RatingItemBindingImpl(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        // One observed field holds the item. Slot 1 is the score label, slot 2 the rating view and
        // slot 0 the root layout.
        super(rootBindingComponent, root, 1
            , (TextView) bindings[1]
            , (RatingView) bindings[2]
            );

        // initialize listeners
        scoreChangeListener = new RatingScoreListener(this);
        // views binding
        this.scoreText.setTag(null);
        this.ratingView.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, so the first pass sees the listener and every view assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed slot 0, the item, exists; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ReviewCriteriaItem) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Property id 0 means every property may have changed and sets the same bit as a new item. Id
     * 12 dirties only the rating. Any other id returns false and triggers no rebind.
     */
    private boolean onModelChanged(ReviewCriteriaItem model, int fieldId) {
        switch (fieldId)  {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
