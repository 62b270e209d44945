/*
 * Adds paging to the featured-object list adapter. The two constructors that take a RecyclerView
 * attach a PaginationScrollListener to it, passing this adapter and an OnLoadMoreListener, but
 * only when the list uses a StaggeredGridLayoutManager. The owning screen then feeds pages back
 * in: setItems replaces the list and drops placeholders, and appendItems adds only objects not
 * already present. getItemViewType gives merchant entries view type 2 once placeholders are gone.
 * refreshVouchers redraws the rows whose voucher id matches.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.featured.enumeration.MarketObjectType;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.List;

public class FeaturedPagingAdapter extends FeaturedObjectListAdapter {

    /**
     * Paging state kept on the adapter; the scroll listener created in attachScrollListener
     * receives this adapter, and resetLoading sets loading back to false.
     */
    protected int[] firstVisiblePositions;
    protected int itemCount;
    protected boolean loading = false;

    /**
     * Builds the adapter without a scroll listener, so it never asks for more pages by itself.
     */
    public FeaturedPagingAdapter(List<FeaturedObject> items,
                                 Context context,
                                 ItemActionListener listener,
                                 RequestManager requestManager,
                                 int columnCount,
                                 int placeholderStyle,
                                 int placeholderCount) {
        super(items, context, listener, requestManager, columnCount, placeholderStyle, placeholderCount);
    }

    public FeaturedPagingAdapter(List<FeaturedObject> items,
                                 Context context,
                                 RecyclerView recyclerView,
                                 ItemActionListener listener,
                                 OnLoadMoreListener onLoadMoreListener,
                                 RequestManager requestManager,
                                 int columnCount,
                                 int placeholderStyle,
                                 int placeholderCount) {
        super(items, context, listener, requestManager, columnCount, placeholderStyle, placeholderCount);

        attachScrollListener(recyclerView, onLoadMoreListener);
    }

    /**
     * Same as the paging constructor above, plus a gridSpacing value handed to the base
     * constructor.
     */
    public FeaturedPagingAdapter(List<FeaturedObject> items,
                                 Context context,
                                 RecyclerView recyclerView,
                                 ItemActionListener listener,
                                 OnLoadMoreListener onLoadMoreListener,
                                 RequestManager requestManager,
                                 int columnCount,
                                 int placeholderStyle,
                                 int placeholderCount,
                                 int gridSpacing) {
        super(items, context, listener, requestManager, columnCount, placeholderStyle, placeholderCount, gridSpacing);

        attachScrollListener(recyclerView, onLoadMoreListener);
    }

    private void attachScrollListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        // Without a load-more listener no scroll listener is added and the adapter does not page.
        if (onLoadMoreListener == null) {
            return;
        }

        // The layout manager is read at construction time, so it must already be set on the
        // RecyclerView; any layout manager other than a StaggeredGridLayoutManager leaves the list
        // unpaged.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, onLoadMoreListener));
        }
    }

    public void setItems(List<FeaturedObject> objects) {
        // Placeholders are dropped first so that the item count and view types come from the new
        // list; the list reference is stored as given, not copied.
        clearPlaceholders();
        items = objects;

        notifyDataSetChanged();
    }

    public void appendItems(List<FeaturedObject> featuredObjects) {
        // A null list leaves nothing to append to, and the new objects are ignored.
        if (items == null) {
            return;
        }

        final int itemCount = items.size();

        // When the list is empty, the page replaces it through setItems, which also clears
        // placeholders and refreshes every row.
        if (itemCount == 0) {
            // Items have been cleared.
            setItems(featuredObjects);
        } else {
            // Objects already in the list, compared by equals, are skipped, so a repeated page
            // adds nothing. Example: items [A, B] and a page [B, C] add only C at index 2, and the
            // call below reports one row inserted at 2. A page of only duplicates reports a
            // zero-length range.
            for (FeaturedObject featuredObject : featuredObjects) {
                if (!items.contains(featuredObject)) {
                    items.add(featuredObject);
                }
            }
            notifyItemRangeInserted(itemCount, items.size() - itemCount);
        }
    }

    /**
     * Returns loading to false; this is the only method in this class that changes it.
     */
    public void resetLoading() {
        loading = false;
    }

    /**
     * Merchant entries get view type 2 only when no placeholders are shown, since placeholder rows
     * do not line up with items. Null entries and all other types fall back to the base type.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 is the merchant view type
        if (placeholderCount == 0 && items.get(position) != null &&
                items.get(position).getObjectType().equals(MarketObjectType.Merchant.getType())) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * For each voucher id, only the first row holding it is redrawn because of the break. Example:
     * ids [7] with rows 3 and 5 both holding voucher 7 notify row 3 only. The work grows with ids
     * times items.
     */
    public void refreshVouchers(List<Integer> vouchersId) {

        for (Integer voucherId: vouchersId) {
            for (int i = 0; i < items.size(); i++) {
                if (holdsVoucher(i, voucherId)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Whether the item at index holds the voucher; merchant rows and null entries carry none.
     */
    protected boolean holdsVoucher(int index, Integer voucherId) {
        FeaturedObject item = items.get(index);
        return item != null && item.getVoucher() != null && item.getVoucher().getId().equals(voucherId);
    }
}
