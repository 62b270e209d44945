/*
 * Binds FavoritesTabMerchantFragment's view fields in the ButterKnife way: the constructor finds
 * each required view by id in the inflated layout and assigns it to the fragment, and unbind sets
 * those fields back to null. The target is cleared on unbind, so each binder can be unbound once.
 */
package fr.tallano.ralralix.fragment.favorites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class FavoritesTabMerchantFragment_ViewBinding implements Unbinder {

    private FavoritesTabMerchantFragment target;

    /**
     * findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
     * must contain all six ids.
     */
    public FavoritesTabMerchantFragment_ViewBinding(FavoritesTabMerchantFragment target, View source) {
        this.target = target;

        target.llNoData = Utils.findRequiredViewAsType(source, R.id.favorites_tab_merchant_no_data_layout, "field 'llNoData'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.favorites_tab_merchant_no_data_message, "field 'tvNoData'", TextView.class);
        target.tvNoDataSecondLine = Utils.findRequiredViewAsType(source, R.id.favorites_tab_merchant_no_data_message_second_line, "field 'tvNoDataSecondLine'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerLayout.class);
        target.favoritesRecyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_merchants,"field 'favoritesRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FavoritesTabMerchantFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, the fragment's bound fields are null, so code that runs later must check
        // them.
        this.target = null;

        target.llNoData = null;
        target.tvNoData = null;
        target.tvNoDataSecondLine = null;
        target.mSwipeRefreshLayout = null;
        target.shimmerViewContainer = null;
        target.favoritesRecyclerView = null;
    }
}
