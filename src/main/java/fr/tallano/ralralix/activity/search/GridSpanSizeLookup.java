/*
 * Tells a grid layout manager how many columns each adapter position spans. It asks the search
 * activity's results adapter for its section positions on every call, so the layout follows
 * whatever that adapter currently reports.
 */
package fr.tallano.ralralix.activity.search;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchActivity activity;
    final int spanCount;

    GridSpanSizeLookup(SearchActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    /**
     * A position that matches the header offset, the offers start, the merchant offset or the
     * footer position fills all spanCount columns. So does the last position when there are no
     * featured objects. Any other position takes one column. For example, with spanCount 3 a
     * footer at position 12 returns 3 and position 5 returns 1.
     */
    @Override
    public int getSpanSize(int position) {
        // Section headers and footers take the whole row
        if (activity.resultsAdapter.getHeaderOffset() == position
                || activity.resultsAdapter.getOffersStartPosition() == position
                || activity.resultsAdapter.getMerchantOffset() == position
                || activity.resultsAdapter.getFooterPosition() == position
                || (activity.resultsAdapter.getMerchantCount() == 0 && activity.resultsAdapter.getMerchantOffset() == position)
                || (activity.resultsAdapter.getFeaturedObjectCount() == 0 && activity.resultsAdapter.getItemCount() - 1 == position)) {
            return spanCount;
        } else {
            return 1;
        }
    }
}
