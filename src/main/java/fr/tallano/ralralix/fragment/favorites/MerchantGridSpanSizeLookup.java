package fr.tallano.ralralix.fragment.favorites;

/**
 * Span sizes of the favourite merchants grid: merchant and suggestion cells and loading rows take
 * one span, headers and empty states the whole row (see MerchantSpanSizeLookup2).
 */
class MerchantGridSpanSizeLookup extends MerchantSpanSizeLookup2 {

    MerchantGridSpanSizeLookup(FavoritesTabMerchantFragment fragment, int spanCount) {
        super(fragment, spanCount);
    }
}
