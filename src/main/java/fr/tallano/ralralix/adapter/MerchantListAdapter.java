/*
 * Shows a list of merchants, starting with 16 loading placeholder rows until replaceMerchants
 * clears them. getItemCount reports the placeholders while any are set, so those rows get view
 * type 0 and a LoadingViewHolder. Content rows get an IGMerchantView bound with the activity and
 * the merchant at that position. replaceMerchants swaps the whole list and reports the size
 * difference, and appendMerchants grows the current list in place.
 */
package fr.tallano.ralralix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.adapter.viewholder.loading.LoadingViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.List;

public class MerchantListAdapter extends PlaceholderAdapter {

    private List<Merchant> merchants;
    protected BaseActivity activity;

    public MerchantListAdapter(List<Merchant> merchants,
                               BaseActivity activity,
                               ItemActionListener actionListener,
                               RequestManager requestManager) {
        // Sixteen placeholder rows, with 4 as the loading-row style passed on to
        // LoadingViewHolder.createForType.
        super(actionListener, requestManager, 16, 4);
        bindData(merchants, activity);
    }

    public void replaceMerchants(List<Merchant> merchants) {
        // The previous count is read before clearing, so it may be the placeholder count. Example:
        // 16 placeholders replaced by 10 merchants redraw rows 0 to 15 and remove 6 rows from
        // position 10, while 25 merchants would instead insert 9 rows at 16.
        int prevItemCount = getItemCount();
        clearPlaceholders();
        this.merchants = merchants;

        notifyItemRangeChanged(0, prevItemCount);
        if (this.merchants.size() > prevItemCount) {
            notifyItemRangeInserted(prevItemCount, this.merchants.size() - prevItemCount);
        } else if (this.merchants.size() < prevItemCount) {
            notifyItemRangeRemoved(this.merchants.size(), prevItemCount - this.merchants.size());
        }
    }

    public void appendMerchants(List<Merchant> merchants) {
        // Adds to the list object held since bindData or replaceMerchants, so the caller's list
        // grows too. The insert positions assume no placeholders are showing.
        int itemCount = this.merchants.size();
        this.merchants.addAll(merchants);
        notifyItemRangeInserted(itemCount, merchants.size());
    }

    public List<Merchant> getMerchants() {
        return this.merchants;
    }

    public void bindData(List<Merchant> merchants, BaseActivity activity) {
        this.merchants = merchants;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (placeholderCount > 0) {
            return placeholderCount;
        }

        // No list yet counts as empty.
        if (merchants == null) {
            return 0;
        }

        return merchants.size();
    }

    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 0 is the loading placeholder
        if (viewType == 0) {
            return LoadingViewHolder.createForType(spanCount, LayoutInflater.from(parent.getContext()), parent, null);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_merchant_item, parent, false);
            return new IGMerchantView(view, callbacks);
        }
    }

    @Override
    public void onBindViewHolder(ItemClickViewHolder holder, int position) {

        // Only merchant rows are bound; loading rows carry no data.
        if (holder instanceof IGMerchantView) {
            Merchant merchant = merchants.get(position);
            ((IGMerchantView) holder).bind(activity, merchant);
        }
    }
}
