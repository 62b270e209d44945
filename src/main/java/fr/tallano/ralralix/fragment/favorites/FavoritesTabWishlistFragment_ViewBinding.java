/*
 * Binds the wishlist fragment's views with Butter Knife. The constructor finds six required views
 * in the inflated layout by id and stores them in the fragment's fields. unbind clears those
 * fields and the saved target, so the fragment no longer holds the views. A binder can be unbound
 * only once, and a second call throws.
 */
package fr.tallano.ralralix.fragment.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class FavoritesTabWishlistFragment_ViewBinding implements Unbinder {
   private FavoritesTabWishlistFragment target;

   public FavoritesTabWishlistFragment_ViewBinding(FavoritesTabWishlistFragment target, View source) {
      this.target = target;
      // Each lookup fails with an exception naming the quoted field if the id is absent from the
      // source layout or the view has another type, so the layout must contain all six ids.
      target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.wishListRecyclerview = Utils.findRequiredViewAsType(source, R.id.favorite_wishlist, "field 'wishListRecyclerview'", RecyclerView.class);
      target.suggestionsRecyclerview = Utils.findRequiredViewAsType(source, R.id.suggestions_wishlist, "field 'suggestionsRecyclerview'", RecyclerView.class);
      target.sectionHeaderView = Utils.findRequiredViewAsType(source, R.id.suggestion_title, "field 'sectionHeaderView'", SectionHeaderView.class);
      target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerLayout.class);
      target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
   }

   @Override
   public void unbind() {
      FavoritesTabWishlistFragment target = this.target;
      if(target != null) {

         // Nulling target first is what sends a repeated unbind to the else branch below.
         this.target = null;
         target.mSwipeRefreshLayout = null;
         target.wishListRecyclerview = null;
         target.suggestionsRecyclerview = null;
         target.sectionHeaderView = null;
         target.shimmerViewContainer = null;
         target.nestedScrollView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
