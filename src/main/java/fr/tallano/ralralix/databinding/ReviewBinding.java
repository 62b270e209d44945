/*
 * Gives the review layout typed handles on a scroll view and two lists with their section headers,
 * one pair for recent reviews and one for top reviews, and holds the ReviewsState shown. A
 * concrete subclass supplies setReviewModel. Callers create the binding with inflate, which
 * resolves the class for R.layout.fragment_review, and then pass it a state.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.review.ReviewsState;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

public abstract class ReviewBinding extends ViewDataBinding {
    /**
     * Null until setReviewModel stores a state; getReviewModel returns it unchanged.
     */
    protected ReviewsState mReviewModel;
    public final RecyclerView recentReviewsList;
    public final SectionHeaderView recentReviewsHeader;
    public final NestedScrollView scrollView;
    public final RecyclerView topReviewsList;
    public final SectionHeaderView topReviewsHeader;

    /**
     * The fields are assigned by matching name, not in the order they are declared.
     */
    protected ReviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, RecyclerView recentReviewsList, SectionHeaderView recentReviewsHeader, RecyclerView topReviewsList, SectionHeaderView topReviewsHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.recentReviewsList = recentReviewsList;
        this.recentReviewsHeader = recentReviewsHeader;
        this.topReviewsList = topReviewsList;
        this.topReviewsHeader = topReviewsHeader;
    }

    public static ReviewBinding inflate(LayoutInflater inflater,
                                        ViewGroup root, boolean attachToRoot) {
        // Falls back to the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewBinding inflate(LayoutInflater inflater,
                                        ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // With attachToRoot false, the views are built but not attached to root.
        return DataBindingUtil.<ReviewBinding>inflate(inflater,
                R.layout.fragment_review, root, attachToRoot, component);
    }

    /**
     * The concrete binding for the layout supplies this; getReviewModel only reads the stored
     * field.
     */
    public abstract void setReviewModel(ReviewsState reviewModel);

    public ReviewsState getReviewModel() {
        return mReviewModel;
    }
}
