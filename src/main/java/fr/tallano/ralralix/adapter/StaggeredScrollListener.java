/*
 * Requests the next page of a PagingMerchantAdapter as the user scrolls a staggered grid. On each
 * scroll it does nothing while placeholders are shown. Otherwise it copies the item count and
 * first visible positions onto the adapter, and calls onLoadMore when the end is within four
 * items. The adapter's loading flag holds back further calls until resetLoading.
 */
package fr.tallano.ralralix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;

class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    final PagingMerchantAdapter owner;
    final IGStaggeredGridLayoutManager layoutManager;
    final OnLoadMoreListener loadListener;

    StaggeredScrollListener(PagingMerchantAdapter owner, IGStaggeredGridLayoutManager layoutManager, OnLoadMoreListener loadListener) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.loadListener = loadListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (owner.placeholderCount > 0) {
            return;
        }

        owner.itemCount = layoutManager.getItemCount();
        owner.firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
        // The last visible position comes from PaginationScrollListener's static helper for this
        // layout manager.
        int lastVisiblePosition = PaginationScrollListener.lastVisiblePosition(layoutManager);

        // Fires at most once until resetLoading. Example: 20 items and a last visible position of
        // 16 triggers, since 20 <= 16 + 4.
        if (!owner.loading && (owner.itemCount <= (lastVisiblePosition + 4))) {
            owner.loading = true;
            loadListener.onLoadMore();
        }
    }
}
