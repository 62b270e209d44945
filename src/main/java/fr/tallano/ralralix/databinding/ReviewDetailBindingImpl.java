/*
 * Binds a ReviewItem to a review card and routes clicks back to it. setReviewModel observes the
 * item and, like invalidateAll, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then copies the title, subtitle, score, status, merchant name and a placeholder-filled
 * explanation into the views. Clicks on the card and on the action button go through
 * ViewIndexClickListener instances to onViewClick, which calls click on the item bound at that
 * moment.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.listener.ViewIndexClickListener;
import fr.tallano.ralralix.g.review.ReviewItem;
import fr.tallano.ralralix.ui.common.RatingView;
import fr.tallano.ralralix.ui.common.StatusView;
import fr.tallano.ralralix.ui.common.StatusViewKtKt;

import java.util.HashMap;

public class ReviewDetailBindingImpl extends ReviewDetailBinding implements ViewIndexClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps only the guideline id, to slot 9; the other views fill slots 0 to 8 without an entry
     * here.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    /**
     * Bit 0x1 marks a new or changed item and 0x2 a full invalidation. The constructor narrows the
     * initial all-bits value to 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    private final CardView cardView;
    // listeners
    private final View.OnClickListener secondClickListener;
    /**
     * Listener ids 1 and 2 select the case in onViewClick: 1 for the card and 2 for the action
     * button.
     */
    private final View.OnClickListener firstClickListener;

    static {
        sparseIntArray.put(R.id.guidelineCenter, 9);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewItem reviewModel = mReviewModel;
        // These two start as null because not every branch below assigns them.
        HashMap<String, String> reviewModelDetails = null;
        String reviewModelSubtitle = null;
        String reviewModelMerchantName;
        int reviewModelValue;
        String reviewModelStatus;
        String reviewModelTitle;
        int rootLayoutVisibility;
        String reviewModelExplanationText;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean reviewModelIsDenied;
            // A null item gives null texts, a score of 0 and not denied, so the explanation layout
            // is hidden.
            if (reviewModel != null) {
                reviewModelTitle = reviewModel.getTitle();
                reviewModelMerchantName = reviewModel.getMerchantName();
                reviewModelValue = reviewModel.getValue();
                reviewModelDetails = reviewModel.getDetails();
                reviewModelSubtitle = reviewModel.getSubtitle();
                reviewModelIsDenied = reviewModel.isDenied();
                reviewModelStatus = reviewModel.getStatus();
            } else {
                reviewModelTitle = null;
                reviewModelMerchantName = null;
                reviewModelStatus = null;
                reviewModelSubtitle = null;
                reviewModelValue = 0;
                reviewModelIsDenied = false;
            }
            // The template comes from the explanation view's resources, and its placeholders are
            // filled from getDetails. With a null item, the map passed is null.
            reviewModelExplanationText = StringUtils.replacePlaceholders(this.explanationText.getResources().getString(R.string.review_refused_explanation), reviewModelDetails);
            if ((dirtyFlags & 0x3L) != 0) {
                if (reviewModelIsDenied) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the explanation block is only shown for denied reviews
            rootLayoutVisibility = reviewModelIsDenied ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never shown, because every view update below runs under the same
            // 0x3 mask that led to this branch.
            reviewModelTitle = null;
            reviewModelExplanationText = null;
            reviewModelMerchantName = null;
            reviewModelStatus = null;
            reviewModelValue = 0;
            rootLayoutVisibility = 0;
        }
        // Both a new item and a full invalidation refresh every value view, so any property change
        // on the item redraws the whole card.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, reviewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, reviewModelSubtitle);
            RatingView.setStarScore(this.ratingView, reviewModelValue);
            TextViewBindingAdapter.setText(this.explanationText, reviewModelExplanationText);
            this.rootLayout.setVisibility(rootLayoutVisibility);
            StatusViewKtKt.setStatus(this.statusView, reviewModelStatus);
            TextViewBindingAdapter.setText(this.footerText, reviewModelMerchantName);
        }
        // Click listeners are set only on a full invalidation, which the constructor triggers
        // once. A new item reuses them, since they read mReviewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(secondClickListener);
            this.cardView.setOnClickListener(firstClickListener);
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
        // Variable id 1 is the review item; other ids return false.
        if (1 == variableId) {
            setReviewModel((ReviewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReviewModel(ReviewItem reviewModel) {
        // Moves the observation in slot 0 from the previous item to this one.
        updateRegistration(0, reviewModel);
        this.mReviewModel = reviewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ReviewDetailBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        // Ten slots: 0 is the root CardView, 1 to 8 are the bound views, and 9 is the guideline
        // found by id.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 10, includedLayouts, sparseIntArray));
    }

    private ReviewDetailBindingImpl(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order; for example, titleText is slot 4 and footerText
        // is slot 1. One observed field holds the item.
        super(rootBindingComponent, root, 1
            , (TextView) bindings[4]
            , (Button) bindings[8]
            , (TextView) bindings[2]
            , (Guideline) bindings[9]
            , (RatingView) bindings[3]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (StatusView) bindings[5]
            , (TextView) bindings[1]
            );

        // views binding
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.ratingView.setTag(null);
        this.explanationText.setTag(null);
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        this.footerText.setTag(null);

        // The listeners are created after the views are bound and before invalidateAll, so the
        // first pass attaches non-null listeners.
        setRootTag(root);
        // listeners
        secondClickListener = new ViewIndexClickListener(this, 2);
        firstClickListener = new ViewIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onReviewModelChanged((ReviewItem) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onReviewModelChanged(ReviewItem model, int fieldId) {
        // Only property id 0, meaning all properties, triggers a rebind. A change reported under
        // any specific id returns false and leaves the card unchanged.
        switch (fieldId)  {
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
    public final void onViewClick(final int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                    ReviewItem reviewModel1 = mReviewModel;
                    boolean reviewModelJavaLangObjectNull1 = (reviewModel1) != (null);
                    if (reviewModelJavaLangObjectNull1) {
                        reviewModel1.click();
                    }
                break;
            }
            case 2: {
                    ReviewItem reviewModel2 = mReviewModel;
                    boolean reviewModelJavaLangObjectNull = (reviewModel2) != (null);
                    if (reviewModelJavaLangObjectNull) {
                        reviewModel2.click();
                    }
                break;
            }
        }
    }
}
