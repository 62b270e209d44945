/*
 * Binds the four views of the merchant tab fragment from its root view by id and clears them on
 * unbind. ButterKnife.bind in the fragment creates this binding, and the fragment's onDestroyView
 * calls unbind.
 */
package fr.tallano.ralralix.fragment.categories;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class CategoryDetailTabMerchantFragment_ViewBinding implements Unbinder {
    private CategoryDetailTabMerchantFragment target;

    public CategoryDetailTabMerchantFragment_ViewBinding(CategoryDetailTabMerchantFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mtextView = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mtextView'", TextView.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_merchant_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryDetailTabMerchantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind fail fast, and nulling the fields drops the view
        // references while the retained fragment lives on.
        this.target = null;

        target.mRelativeLayout = null;
        target.mtextView = null;
        target.shimmerViewContainer = null;
        target.mRecyclerView = null;
    }
}
