package fr.tallano.ralralix.adapter;

import com.bumptech.glide.RequestManager;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Base of the merchant screen adapters: the merchant rows are padded with placeholderCount loading
 * rows of style spanCount until clearPlaceholders is called.
 */
public abstract class PaddedGlideAdapter extends PlaceholderAdapter {

    public PaddedGlideAdapter(ItemActionListener listener,
                              RequestManager requestManager,
                              int placeholderCount,
                              int spanCount) {
        super(listener, requestManager, placeholderCount, spanCount);
    }
}
