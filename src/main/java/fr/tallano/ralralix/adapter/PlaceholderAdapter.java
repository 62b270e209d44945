package fr.tallano.ralralix.adapter;

import com.bumptech.glide.RequestManager;

import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Base for adapters that show placeholderCount loading rows until clearPlaceholders sets the count
 * to zero. The leading and trailing values are the content and alternate row layouts, and
 * spanCount the loading-row style; they reach GlideRecyclerAdapter as normalId, trailingId and
 * placeholderId.
 */
public class PlaceholderAdapter extends GlideRecyclerAdapter<ItemClickViewHolder> {

    protected int placeholderCount = 0;
    protected int spanCount;
    protected int leadingCount;
    protected int trailingCount;

    /**
     * leadingCount and trailingCount stay 0 with this constructor.
     */
    public PlaceholderAdapter(ItemActionListener listener,
                              RequestManager requestManager,
                              int placeholderCount,
                              int spanCount) {
        super(listener, requestManager, 0, 0, spanCount);
        this.placeholderCount = placeholderCount;
        this.spanCount = spanCount;
    }

    /**
     * trailingCount stays 0 with this constructor.
     */
    public PlaceholderAdapter(ItemActionListener listener,
                              RequestManager requestManager,
                              int leadingCount,
                              int placeholderCount,
                              int spanCount) {
        // without an alternate layout, the alternate rows use the item layout too
        super(listener, requestManager, leadingCount, leadingCount, spanCount);
        this.leadingCount = leadingCount;
        this.placeholderCount = placeholderCount;
        this.spanCount = spanCount;
    }

    public PlaceholderAdapter(ItemActionListener listener,
                              RequestManager requestManager,
                              int leadingCount,
                              int trailingCount,
                              int placeholderCount,
                              int spanCount) {
        super(listener, requestManager, leadingCount, trailingCount, spanCount);
        this.leadingCount = leadingCount;
        this.trailingCount = trailingCount;
        this.placeholderCount = placeholderCount;
        this.spanCount = spanCount;
    }

    /**
     * Once zero, every position is reported as content; callers must still notify the
     * RecyclerView.
     */
    protected void clearPlaceholders() {
        placeholderCount = 0;
    }

    /**
     * While any placeholder is present every position is a placeholder, never a mix.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: loading placeholder, 1: content
        if (placeholderCount > 0) {
            return 0;
        }

        return 1;
    }
}
