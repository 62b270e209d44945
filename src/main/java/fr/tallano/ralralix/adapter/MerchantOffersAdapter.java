/*
 * Lists a merchant's vouchers as offer cards in a RecyclerView, one row per voucher. Row creation
 * inflates a single offer layout, and binding hands each row to the base class's bindOffer, which
 * reads the vouchers list and the merchant held by the base class. The merchant is set once in the
 * constructor, and the list is replaced through setVouchers.
 */
package fr.tallano.ralralix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantOffersView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.List;

public class MerchantOffersAdapter extends MerchantOffersAdapterBase {

    public MerchantOffersAdapter(BaseActivity baseActivity, Merchant merchant, ItemActionListener itemActionListener, com.bumptech.glide.RequestManager glide) {
        // Passes true for showDetails, so cards can show product images, the cashback label and
        // the favorite button; the base constructor supplies top padding 0 and bottom padding 3.
        super(baseActivity, itemActionListener, glide, true);
        setMerchant(merchant);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView only reuses a holder for the
        // same position it was created for.
        return position;
    }

    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Infalte the layout, initialize the View Holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View lView = inflater.inflate(R.layout.view_merchant_offer, parent, false);
        ItemClickViewHolder viewHolder = new IGMerchantOffersView(lView, callbacks);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // With an empty list there are no rows, so bindOffer is never called from this adapter in
        // that state.
        return this.vouchers.size();
    }

    @Override
    public void onBindViewHolder(ItemClickViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates IGMerchantOffersView holders.
        bindOffer((IGMerchantOffersView) viewHolder, position);
    }

    public void setVouchers(List<Voucher> vouchers) {
        // Keeps the caller's list instance; the row count may change, so every row is refreshed.
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }
}
