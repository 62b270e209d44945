/*
 * Data-binding implementation that observes one ReviewsState and shows its top and recent review
 * lists, each with a header that is visible only when the model reports reviews of that kind.
 * Setting the model, or a change notification from it, sets bits in mDirtyFlags. executeBindings
 * then takes and clears those bits under the lock and refreshes only the views whose masks match.
 * Bit 0x1 stands for the whole model, bits 0x2 to 0x10 each stand for one property id, and 0x20
 * forces a full refresh.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralix.framework.binding.BindingAdapters;

import fr.tallano.ralralix.fragment.review.ReviewsState;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

import java.util.List;

public class ReviewDetailBindingImpl2 extends ReviewBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Flags
    private long mDirtyFlags = -1L;

    public ReviewDetailBindingImpl2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects the five views of the layout into an array, and the private
        // constructor casts each position to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 39: review model variable id
        if (39 == variableId) {
            setReviewModel((ReviewsState) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen under one lock. A bit that a setter sets during the refresh
        // is then kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ReviewsState model = mReviewModel;
        int visibilityRecentReviewsHeader = 0;
        int visibilityTopReviewsHeader = 0;
        List topReviews = null;
        List recentReviews = null;
        // 0x3F covers all six bits, so with none set the data and visibility steps are skipped.
        if ((dirtyFlags & 0x3FL) != 0L) {

            // Data
            if ((dirtyFlags & 0x31L) != 0L && model != null) {
                // 0x31 combines the model bit, the property 15 bit and the full-refresh bit. A
                // null model leaves the list null.
                topReviews = model.getTopReviews();
            }
            if ((dirtyFlags & 0x25L) != 0L && model != null) {
                recentReviews = model.getRecentReviews();
            }

            // Visibility
            if ((dirtyFlags & 0x23L) != 0L) {
                // A null model counts as having no recent reviews, so the header becomes GONE.
                int visibility = (model != null ? model.hasRecentReviews() : false) ? View.VISIBLE : View.GONE;

                if ((dirtyFlags & 0x23L) != 0) {
                    if (visibility == View.VISIBLE) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                visibilityRecentReviewsHeader = visibility;
            }

            // Visibility
            if ((dirtyFlags & 0x29L) != 0L) {
                int visibility = (model != null ? model.hasTopReviews() : false) ? View.VISIBLE : View.GONE;

                if ((dirtyFlags & 0x29L) != 0) {
                    if (visibility == View.VISIBLE) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                visibilityTopReviewsHeader = visibility;
            }

        }

        // Views
        if ((dirtyFlags & 0x25L) != 0L) {
            // Each view is refreshed only under its own mask, so one notification can touch a
            // single view. For example, fieldId 30 sets 0x4, which matches only 0x25, so only
            // recentReviewsList is rebound.
            BindingAdapters.setItems(this.recentReviewsList, recentReviews);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            this.recentReviewsHeader.setVisibility(visibilityRecentReviewsHeader);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            BindingAdapters.setItems(this.topReviewsList, topReviews);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.topReviewsHeader.setVisibility(visibilityTopReviewsHeader);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, a bit contained in all four view masks, so the next executeBindings
            // refreshes every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    private ReviewDetailBindingImpl2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 is the number of observed objects, and the model occupies slot 0. The array indexes
        // must match the order in which mapBindings collected the layout's views.
        super(bindingComponent, root, 1, (NestedScrollView) bindings[0],
                (RecyclerView) bindings[2], (SectionHeaderView) bindings[1],
                (RecyclerView) bindings[4], (SectionHeaderView) bindings[3]);

        // Tags are cleared once the views are mapped. invalidateAll then schedules the first full
        // bind.
        this.scrollView.setTag(null);
        this.recentReviewsList.setTag(null);
        this.recentReviewsHeader.setTag(null);
        this.topReviewsList.setTag(null);
        this.topReviewsHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setReviewModel(@Nullable final ReviewsState model) {
        // Moves the observation in slot 0 to the new model, so its later changes arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.mReviewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReview((ReviewsState) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to one dirty bit: 0 to 0x1, 3 to 0x2, 30 to 0x4, 74 to 0x8 and 15 to
     * 0x10. Any other id sets no bit and returns false.
     */
    private boolean onChangeReview(final ReviewsState review, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
