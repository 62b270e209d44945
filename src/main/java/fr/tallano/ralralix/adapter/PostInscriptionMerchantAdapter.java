/*
 * Shows a list of merchants and marks a merchant as selected when its id appears in the given id
 * list. A null merchant list or a null id list becomes an empty list; otherwise the caller's lists
 * are held as passed. Each row is inflated from one layout and bound with the merchant and its
 * selected state. When the adapter is not selectable, each row's main view is forced visible after
 * binding.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.PostInscriptionMerchantView;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;

public class PostInscriptionMerchantAdapter extends GlideRecyclerAdapter {


    private ArrayList<Merchant> merchants;
    private ArrayList<Integer> merchantIds;
    private Context context;
    private boolean selectable;

    public PostInscriptionMerchantAdapter(ItemActionListener itemActionListener, com.bumptech.glide.RequestManager glide, Context context, ArrayList<Merchant> merchants, boolean selectable, ArrayList<Integer> merchantIds) {
        super(itemActionListener, glide);
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.merchants = merchants == null ? new ArrayList<>() : merchants;
        this.merchantIds =  merchantIds == null ? new ArrayList<>() : merchantIds;
        this.context = context;
        this.selectable = selectable;
    }


    @Override
    public int getItemCount() {
        return merchants.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base adapter's binding runs first, before the merchant-specific binding below.
        super.onBindViewHolder(viewHolder, position);
        final Merchant lMerchant = merchants.get(position);

        if( viewHolder instanceof PostInscriptionMerchantView) {
            // Example: with ids [3, 7], only merchants 3 and 7 are bound as selected.
            if (merchantIds.contains(lMerchant.getId())) {
                ((PostInscriptionMerchantView) viewHolder).bindMerchant(lMerchant, true);
            } else {
                ((PostInscriptionMerchantView) viewHolder).bindMerchant(lMerchant, false);
            }
            // When the adapter is selectable, this view's visibility is left unchanged here.
            if (!selectable) {
                ((PostInscriptionMerchantView) viewHolder).rlMerchantView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Infalte the layout, initialize the View Holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View lView = inflater.inflate(R.layout.view_post_inscription_merchant, parent, false);
        // The holder receives the base class's callbacks and the stored context.
        RecyclerView.ViewHolder viewHolder = new PostInscriptionMerchantView(lView, callbacks, context);
        return viewHolder;
    }

}
