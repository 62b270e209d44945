/*
 * Drives review paging from scroll events. Each onScrolled call copies the item count and the last
 * visible position into the adapter's fields. It then calls onLoadMore when the last visible row
 * is within four rows of the end, unless 30 or more reviews are already loaded.
 */
package fr.tallano.ralralix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.ui.layout.IGGridLayoutManager;

class PaginationScrollListener2 extends RecyclerView.OnScrollListener {
    final MerchantReviewsAdapter adapter;
    final IGGridLayoutManager layoutManager;
    final OnLoadMoreListener listener;

    PaginationScrollListener2(MerchantReviewsAdapter merchantReviewsAdapter, IGGridLayoutManager iGGridLayoutManager, OnLoadMoreListener onLoadMoreListener) {
        this.adapter = merchantReviewsAdapter;
        this.layoutManager = iGGridLayoutManager;
        this.listener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.adapter.totalItemCount = this.layoutManager.getItemCount();
        this.adapter.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        MerchantReviewsAdapter merchantReviewsAdapter = this.adapter;
        // Stop paging once 30 reviews are loaded
        if (merchantReviewsAdapter.reviewCount >= 30) {
            return;
        }
        // Example: with 21 items, a last visible position of 17 gives 21 <= 21 and loads more,
        // while 16 gives 21 <= 20 and does nothing.
        if (merchantReviewsAdapter.totalItemCount <= merchantReviewsAdapter.lastVisiblePosition + 4) {
            this.listener.onLoadMore();
        }
    }
}
