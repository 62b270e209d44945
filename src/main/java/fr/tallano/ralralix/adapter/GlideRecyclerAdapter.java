package fr.tallano.ralralix.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Holds the item listener, the Glide request manager and the row layouts for subclasses; on its
 * own it shows no items. normalId is the layout of a content row, trailingId the layout of the
 * alternate rows (view type 2) and placeholderId the loading-row style handed to
 * LoadingViewHolder.createForType.
 */
public class GlideRecyclerAdapter<E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {

    protected RequestManager requestManager;
    protected ItemActionListener callbacks;
    /**
     * The same listener as callbacks, under the name the row holders are built with.
     */
    protected ItemActionListener itemListener;
    protected int normalId;
    protected int trailingId;
    protected int placeholderId;

    /**
     * requestManager stays null with this constructor, so subclasses built this way must not load
     * images.
     */
    public GlideRecyclerAdapter(ItemActionListener listener) {
        this.callbacks = listener;
        this.itemListener = listener;
    }

    public GlideRecyclerAdapter(ItemActionListener listener, RequestManager requestManager) {
        this.callbacks = listener;
        this.itemListener = listener;
        this.requestManager = requestManager;
    }

    public GlideRecyclerAdapter(ItemActionListener listener, RequestManager requestManager, int normalId, int trailingId,
                                int placeholderId) {
        this(listener, requestManager);
        this.normalId = normalId;
        this.trailingId = trailingId;
        this.placeholderId = placeholderId;
    }

    /**
     * Subclasses that show rows must override this, as no holder is created here.
     */
    @Override
    public E onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(E holder, int position) {}

    @Override
    public int getItemCount() {
        return 0;
    }
}
