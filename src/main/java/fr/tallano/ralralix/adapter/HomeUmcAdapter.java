/*
 * Puts a block of Umc rows ahead of the featured objects that FeaturedPagingAdapter handles,
 * translating positions so the parent sees only its own indexes. Positions below umcs.size() are
 * Umc rows of type -1, bound through IGUserUmcView. Every later position is passed to the parent
 * shifted down by umcs.size(). setItems swaps both lists together and reports each Umc to
 * AnalyticsTracker as displayed.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.umc.dao.Umc;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.IGUserUmcView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class HomeUmcAdapter extends FeaturedPagingAdapter {

    private List<Umc> umcs;

    public HomeUmcAdapter(ArrayList<FeaturedObject> objects, Context context, ItemActionListener listener,
                          com.bumptech.glide.RequestManager glide, int spanCount, int headerColumns, int footerColumns) {
        super(objects, context, listener, glide, spanCount, headerColumns, footerColumns);
        umcs = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ItemClickViewHolder viewHolder, int position) {
        // An IGUserUmcView at a position inside the Umc block binds that Umc. Anything else goes
        // to the parent with the Umc rows subtracted: with 2 Umcs, position 5 becomes featured
        // index 3.
        if (viewHolder instanceof IGUserUmcView && position < umcs.size()) {
            Umc currentUmc = umcs.get(position);
            IGUserUmcView holder = (IGUserUmcView) viewHolder;
            holder.bindUmc(currentUmc, context);
        } else {
            super.onBindViewHolder(viewHolder, position - umcs.size());
        }
    }

    @Override
    public void refreshVouchers(List<Integer> voucherIds) {
        // For each id, only the first matching Umc row and the first matching featured row are
        // refreshed; the featured index is shifted by umcs.size() to get its adapter position.
        for (Integer voucherId : voucherIds) {
            for (int i = 0; i < umcs.size(); i++) {
                if (umcs.get(i).getId().equals(voucherId)) {
                    notifyItemChanged(i);
                    break;
                }
            }
            for (int i = 0; i < items.size(); i++) {
                if (holdsVoucher(i, voucherId)) {
                    notifyItemChanged(i + umcs.size());
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int placeholders = placeholderCount;
        // While placeholders are shown they replace both lists; otherwise the count is the Umc
        // rows plus the featured items.
        return (placeholders <= 0) ? (items.size() + umcs.size()) : placeholders;
    }

    @Override
    public int getItemViewType(int position) {
        /* Override of super class does not forward position to super method if Umcs are inserted */
        if (position < umcs.size() && placeholderCount == 0) {
            return -1;
        }
        return super.getItemViewType(position - umcs.size());
    }

    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == -1) {
            View v = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.view_home_umc, viewGroup, false);
            return new IGUserUmcView(v, callbacks, requestManager);
        }

        return super.onCreateViewHolder(viewGroup, viewType);
    }

    public void setItems(List<FeaturedObject> featuredObjects, List<Umc> umcs) {
        clearPlaceholders();
        // The caller's list is kept by reference here, not copied.
        items = featuredObjects;
        // A null Umc list is treated as empty, so the sizes used in position mapping are always
        // available.
        if (umcs == null) umcs = new ArrayList<>();
        this.umcs = umcs;
        // A full refresh is used because both lists and the position shift change at once.
        notifyDataSetChanged();

        // Runs after notifying, once per Umc on every setItems call, so repeated calls report the
        // same Umc again.
        for (Umc current : umcs) {
            AnalyticsTracker.getInstance(context).trackUmcDisplay(current);
        }
    }
}
