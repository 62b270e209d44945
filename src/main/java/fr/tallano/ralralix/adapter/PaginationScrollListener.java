package fr.tallano.ralralix.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Requests the next page as scrolling nears the end of a staggered grid.
 */
class PaginationScrollListener extends RecyclerView.OnScrollListener {

	final FeaturedPagingAdapter adapter;
	final StaggeredGridLayoutManager layoutManager;
	final OnLoadMoreListener loader;

	PaginationScrollListener(FeaturedPagingAdapter adapter,
	                         StaggeredGridLayoutManager layoutManager, OnLoadMoreListener loader) {
		this.adapter = adapter;
		this.layoutManager = layoutManager;
		this.loader = loader;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// don't pass scroll events to the adapter if it's currently showing
		// placeholders
		if (adapter.placeholderCount > 0)
			return;

		adapter.itemCount = layoutManager.getItemCount();
		adapter.firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
		int lastVisiblePosition = lastVisiblePosition(layoutManager);
		// Loads once the last visible position is within 4 of the item count, so 20 items trigger
		// at 16. loading is set before the call so further scroll events do not request the same
		// page again.
		if ((!adapter.loading) && (adapter.itemCount <= lastVisiblePosition + 4)) {
			adapter.loading = true;
			loader.onLoadMore();
		}
	}

	/**
	 * The last visible position over all spans; 0 when none is visible.
	 */
	static int lastVisiblePosition(StaggeredGridLayoutManager layoutManager) {
		int lastVisiblePosition = 0;
		for (int position : layoutManager.findLastVisibleItemPositions(null))
			lastVisiblePosition = Math.max(lastVisiblePosition, position);
		return lastVisiblePosition;
	}
}
