/*
 * Called by PaginationScrollListener2 when the reviews list nears its end.
 */
package fr.tallano.ralralix.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
