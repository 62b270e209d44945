/*
 * Connects SearchMoreOffersActivity's toolbar, shimmer container and results list fields to views
 * found by id under a source view, and clears those fields again on unbind.
 */
package fr.tallano.ralralix.activity.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class SearchMoreOffersActivity_ViewBinding implements Unbinder {

    private SearchMoreOffersActivity target;

    /**
     * Each required lookup fails if the view is missing or has another type, and the quoted field
     * name identifies the failing binding in that error.
     */
    public SearchMoreOffersActivity_ViewBinding(SearchMoreOffersActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerLayout.class);
        target.rvMoreOffers = Utils.findRequiredViewAsType(source, R.id.search_more_offers_results, "field 'rvMoreOffers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchMoreOffersActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call,
        // before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.shimmerViewContainer = null;
        target.rvMoreOffers = null;
    }
}
