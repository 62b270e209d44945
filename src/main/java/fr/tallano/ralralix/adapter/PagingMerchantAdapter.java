/*
 * Adds scroll paging to MerchantListAdapter. When a load-more listener is given and the
 * RecyclerView uses IGStaggeredGridLayoutManager, the second constructor attaches a
 * StaggeredScrollListener. That listener writes itemCount and firstVisiblePositions here and sets
 * loading before calling onLoadMore. resetLoading must therefore run after each page is handled,
 * or no further request is made.
 */
package fr.tallano.ralralix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;

import java.util.ArrayList;

public class PagingMerchantAdapter extends MerchantListAdapter {

    protected int[] firstVisiblePositions;
    protected int itemCount;
    protected boolean loading = false;

    public PagingMerchantAdapter(ArrayList<Merchant> merchants, BaseActivity activity, ItemActionListener actionListener, RequestManager requestManager) {
        super(merchants, activity, actionListener, requestManager);
    }

    public PagingMerchantAdapter(ArrayList<Merchant> merchants, BaseActivity activity, ItemActionListener actionListener, RequestManager requestManager,
                                 RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        super(merchants, activity, actionListener, requestManager);
        attachScrollListener(recyclerView, onLoadMoreListener);
    }

    /**
     * The layout manager is read at construction time, so it must already be set on the
     * RecyclerView; other layout managers get no paging.
     */
    private void attachScrollListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        if (onLoadMoreListener == null) {
            return;
        }

        if (recyclerView.getLayoutManager() instanceof IGStaggeredGridLayoutManager) {
            final IGStaggeredGridLayoutManager layoutManager = (IGStaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new StaggeredScrollListener(this, layoutManager, onLoadMoreListener));
        }
    }

    public void resetLoading() {
        loading = false;
    }

}
