/*
 * Gives each grid cell a column span from the adapter. Favorite positions, suggestion positions
 * and view type 0 take one column; any other item fills the whole row, for example 3 of 3 columns.
 */
package fr.tallano.ralralix.fragment.favorites;

import androidx.recyclerview.widget.GridLayoutManager;

class MerchantSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final FavoritesTabMerchantFragment fragment;
    final int spanCount;

    MerchantSpanSizeLookup2(FavoritesTabMerchantFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.isFavoritePosition(position) || fragment.adapter.isSuggestionPosition(position) ||
                fragment.adapter.getItemViewType(position) == 0
                ? 1 : spanCount;
    }
}
