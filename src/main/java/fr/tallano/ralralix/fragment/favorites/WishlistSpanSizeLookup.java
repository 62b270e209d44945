/*
 * Span lookup for the tablet suggestions grid that gives every position one span, so a two-column
 * grid shows two items per row.
 */
package fr.tallano.ralralix.fragment.favorites;

import androidx.recyclerview.widget.GridLayoutManager;

class WishlistSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FavoritesTabWishlistFragment fragment;

    WishlistSpanSizeLookup(FavoritesTabWishlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
