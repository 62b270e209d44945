package fr.tallano.ralralix.adapter;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Adapter of the categories screen: the upcoming operations, the light operations, the special
 * operation and then the categories, as HomeOperationAdapter lays them out (setData).
 */
public class IGCategoryAdapter extends HomeOperationAdapter {

    public IGCategoryAdapter(Context context, ItemActionListener callbacks, RequestManager requestManager) {
        super(context, callbacks, requestManager);
    }
}
