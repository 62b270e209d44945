package fr.tallano.ralralix.activity.search;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives section headers and footers of the results adapter a full row, and every other item a
 * single column.
 */
class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchActivity activity;
    final int spanCount;

    GridSpanSizeLookup(SearchActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // Section headers and footers take the whole row
        if (activity.resultsAdapter.getFirstHeaderPosition() == position
                || activity.resultsAdapter.getSecondHeaderPosition() == position
                || activity.resultsAdapter.getFirstFooterPosition() == position
                || activity.resultsAdapter.getSecondFooterPosition() == position
                || (activity.resultsAdapter.getFirstSectionCount() == 0 && activity.resultsAdapter.getFirstFooterPosition() == position)
                || (activity.resultsAdapter.getSecondSectionCount() == 0 && activity.resultsAdapter.getItemCount() - 1 == position)) {
            return spanCount;
        } else {
            return 1;
        }
    }
}
