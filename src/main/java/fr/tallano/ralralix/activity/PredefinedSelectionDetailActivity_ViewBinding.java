/*
 * Binds PredefinedSelectionDetailActivity's toolbar, shimmer container and list by view id from
 * the source view, and clears them again in unbind. The constructor sets the fields and remembers
 * the target, and unbind may then run only once.
 */
package fr.tallano.ralralix.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class PredefinedSelectionDetailActivity_ViewBinding implements Unbinder {
    private PredefinedSelectionDetailActivity target;

    public PredefinedSelectionDetailActivity_ViewBinding(PredefinedSelectionDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails at once when the id is absent or the view has
        // another type. The quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.predefined_selection_merchant_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PredefinedSelectionDetailActivity target = this.target;

        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is dropped before the fields are cleared, so the binding no longer holds the
        // activity.
        this.target = null;

        target.mToolbar = null;
        target.shimmerViewContainer = null;
        target.mRecyclerView = null;
    }
}
