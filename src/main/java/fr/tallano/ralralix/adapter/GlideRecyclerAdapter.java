package fr.tallano.ralralix.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Holds the item listener and Glide request manager for subclasses; on its own it shows no items.
 */
public class GlideRecyclerAdapter<E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {

    protected RequestManager requestManager;
    protected ItemActionListener callbacks;

    /**
     * requestManager stays null with this constructor, so subclasses built this way must not load
     * images.
     */
    public GlideRecyclerAdapter(ItemActionListener listener) {
        this.callbacks = listener;
    }

    public GlideRecyclerAdapter(ItemActionListener listener, RequestManager requestManager) {
        this.callbacks = listener;
        this.requestManager = requestManager;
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
