/*
 * Sets span sizes for the tablet wishlist grid: items whose wishlistAdapter view type is 212 take
 * both columns, all others take one.
 */
package fr.tallano.ralralix.fragment.favorites;

import androidx.recyclerview.widget.GridLayoutManager;

class MerchantSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FavoritesTabWishlistFragment fragment;

    MerchantSpanSizeLookup(FavoritesTabWishlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 212 takes both columns
        switch (this.fragment.wishlistAdapter.getItemViewType(position)) {
            case 212:
                return 2;
            default:
                return 1;
        }
    }
}
