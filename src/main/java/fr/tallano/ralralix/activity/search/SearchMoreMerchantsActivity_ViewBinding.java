/*
 * Fills SearchMoreMerchantsActivity's toolbar, shimmer container and merchant list from the root
 * view, and clears them again on unbind. Construction throws if any of the three ids is missing or
 * has another view type, so the layout must contain all of them; unbind works only once.
 */
package fr.tallano.ralralix.activity.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class SearchMoreMerchantsActivity_ViewBinding implements Unbinder {

	private SearchMoreMerchantsActivity target;

	public SearchMoreMerchantsActivity_ViewBinding(SearchMoreMerchantsActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerLayout.class);
		target.rvMoreMerchants = Utils.findRequiredViewAsType(source, R.id.search_more_merchants_results, "field 'rvMoreMerchants'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SearchMoreMerchantsActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing the fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.shimmerViewContainer = null;
		target.rvMoreMerchants = null;
	}
}
