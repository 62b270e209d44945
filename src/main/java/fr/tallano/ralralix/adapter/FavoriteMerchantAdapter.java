/*
 * Lists a user's favourite merchants followed by a capped block of suggested merchants, with
 * selection, deletion and drag reordering of the favourites. With F favourites and S suggestions,
 * rows 0 to F-1 are favourites, or a single empty-state row when F is 0. Row F is the suggestions
 * header when S is above zero, and the next S rows are suggestions. getItemCount, getItemViewType
 * and onBindViewHolder all derive positions from this layout, while the select, delete and move
 * methods index favoriteMerchants directly, so they hold only for favourite rows. While
 * placeholders are shown, the count is the placeholder count and nothing is bound.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ralralix.framework.AppState;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantFavoriteView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.adapter.viewholder.NoResultFoundView;
import fr.tallano.ralralix.adapter.viewholder.SectionHeaderView;
import fr.tallano.ralralix.adapter.viewholder.loading.LoadingViewHolder;
import fr.tallano.ralralix.entity.enumeration.DeviceType;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.ui.itemtouch.DragStateListener;
import fr.tallano.ralralix.ui.itemtouch.ItemMoveListener;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteMerchantAdapter extends PlaceholderAdapter implements ItemMoveListener {

    private List<Merchant> merchants = new ArrayList<>();
    /**
     * Row i of the favourites block is element i; onItemMove and deleteSelected change this list
     * in place, and getFavoriteMerchants hands it out as it is.
     */
    private List<Merchant> favoriteMerchants = new ArrayList<>();
    /**
     * Every IGMerchantFavoriteView gets this list when bound; selectMerchant adds each merchant at
     * most once.
     */
    private List<Merchant> selectedMerchants = new ArrayList<>();
    /**
     * Snapshot of the selection taken by confirmDeletion; clearSelection replaces it with a new
     * empty list.
     */
    private List<Merchant> merchantsToDelete = new ArrayList<>();
    private Context context;
    private final DragStateListener listener;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isMovable(int position) {
        return true;
    }

    public FavoriteMerchantAdapter(Context context, ItemActionListener listener, DragStateListener dragStateListener, RequestManager
            requestManager) {
        super(listener, requestManager, 16, 5);
        this.context = context;
        this.listener = dragStateListener;
    }

    private int getFavoriteRowCount() {
        // At least 1, because an empty favourites list still takes one row for the empty state;
        // the header and suggestion offsets depend on this.
        return favoriteMerchants.size() == 0 ? 1 : favoriteMerchants.size();
    }

    private int getSuggestionRowCount() {
        // Caps the suggestions by screen class: 4 on mobile, 6 on tablet, 8 on landscape tablet
        // and 4 for any other value. With 10 merchants on a tablet this gives 6; with 3 merchants
        // it gives 3.
        switch (DeviceType.getDeviceType(DeviceTypeUtils.getDeviceType(context))) {
            case MOBILE:
                return merchants.size() <= 4 ? merchants.size() : 4;
            case TABLET:
                return merchants.size() <= 6 ? merchants.size() : 6;
            case TABLET_LANDSCAPE:
                return merchants.size() <= 8 ? merchants.size() : 8;
        }
        return merchants.size() <= 4 ? merchants.size() : 4;
    }

    @Override
    public void onBindViewHolder(ItemClickViewHolder holder, int position) {
        if (placeholderCount > 0)
            return;

        if (holder instanceof IGMerchantFavoriteView) {
            IGMerchantFavoriteView view = (IGMerchantFavoriteView) holder;
            // A suggestion index skips the favourites block and the header: with 3 favourites,
            // position 5 binds merchants.get(5 - 3 - 1), element 1. The last argument marks the
            // row as a suggestion.
            if (position < favoriteMerchants.size()) {
                view.bindMerchant(favoriteMerchants.get(position), context, selectedMerchants, false);
            } else {
                view.bindMerchant(merchants.get(position - getFavoriteRowCount() - 1),
                        context, selectedMerchants, true);
            }
        } else if (holder instanceof SectionHeaderView) {
            SectionHeaderView view = (SectionHeaderView) holder;
            // The suggestion title is used only when the current user's civility is set and
            // personal; otherwise the top-merchants title is shown.
            String title = AppState.Companion.getCurrentUser().getCivility() != null && AppState.Companion.getCurrentUser().getCivility().isPerso() ?
                    context.getString(R.string.favorite_merchant_tab_suggestion_subtitle) :
                    context.getString(R.string.discover_top_merchants);
            view.tvTitle.setText(title);
        } else if (holder instanceof NoResultFoundView) {
            ((NoResultFoundView) holder).bind(context.getResources().getDrawable(R.drawable.ic_nofav_merchant),
                    context.getResources().getString(R.string.favorite_merchant_tab_no_favorite));
        }
    }

    public void selectMerchant(int position) {
        // position must be a favourite row; a merchant that is already selected is not added
        // twice, but its row is still refreshed.
        Merchant merchant = favoriteMerchants.get(position);
        if (selectedMerchants.indexOf(merchant) == -1) {
            selectedMerchants.add(merchant);
        }
        notifyItemChanged(position);
    }

    public boolean isFavoritePosition(int position) {
        // False for every row when there are no favourites, including row 0, which then holds the
        // empty state.
        return position < getFavoriteRowCount() && favoriteMerchants.size() > 0;
    }

    public boolean isSuggestionPosition(int position) {
        return position > getFavoriteRowCount() && getSuggestionRowCount() > 0;
    }

    public List<Merchant> getFavoriteMerchants() {
        return favoriteMerchants;
    }

    @Override
    public int getItemCount() {
        if (placeholderCount > 0) {
            return placeholderCount;
        } else {
            int count = 0;
            if (favoriteMerchants != null) {
                count += (favoriteMerchants.size() == 0 ? 1 : favoriteMerchants.size());
            }
            if (merchants != null) {
                // The header row is counted only when there is at least one suggestion. For
                // example, 3 favourites and 10 suggestions on mobile give 3 + 1 + 4 = 8 rows.
                count += getSuggestionRowCount() == 0 ? 0 : 1 + getSuggestionRowCount();
            }
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (placeholderCount > 0) {
            return super.getItemViewType(position);
        } else if ((favoriteMerchants.size() == 0) && (position == 0)) {
            // empty state
            return 102;
        } else if ((position == getFavoriteRowCount()) && getSuggestionRowCount() > 0) {
            // suggestions section header
            return 101;
        }
        // merchant item
        return 103;
    }

    public void deleteSelected() {
        // Each removal is notified with the index found after the earlier removals, so the
        // notified positions stay in step with the list. The last one leaves the empty-state row
        // in its place, a change.
        for (Merchant merchant : selectedMerchants) {
            int position = favoriteMerchants.indexOf(merchant);
            favoriteMerchants.remove(position);
            if (favoriteMerchants.isEmpty()) notifyItemChanged(position);
            else notifyItemRemoved(position);
        }
        selectedMerchants.clear();
    }

    /**
     * The selection becomes the merchants to delete, and their rows leave the list.
     */
    public void confirmDeletion() {
        // The copy is taken before deleteSelected clears selectedMerchants, so
        // getMerchantsToDelete still reports what was removed.
        merchantsToDelete = new ArrayList<>(selectedMerchants);
        deleteSelected();
    }

    /**
     * Empty unless confirmDeletion ran since the last clearSelection.
     */
    public List<Merchant> getMerchantsToDelete() {
        return merchantsToDelete;
    }

    public int getSelectedCount() {
        return selectedMerchants.size();
    }

    public void deselectMerchant(int position) {
        // Removes by merchant rather than by index, so the order of selection does not matter;
        // position only picks the row to refresh.
        selectedMerchants.remove(favoriteMerchants.get(position));
        notifyItemChanged(position);
    }

    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 101, 102 and 103 match getItemViewType; 0 is the placeholder type, and any other
        // type falls back to an empty-state row.
        switch (viewType) {
            case 103: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_merchant_favorite_item,
                        parent, false);
                return new IGMerchantFavoriteView(view, itemListener, listener);
            }
            case 101: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_header,
                        parent, false);
                return new SectionHeaderView(view, itemListener);
            }
            case 102: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_no_result_found, parent, false);
                return new NoResultFoundView(view, itemListener);
            }
            case 0:
                return LoadingViewHolder.createForType(
                        placeholderId, LayoutInflater.from(parent.getContext()), parent, null);
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_result_found,
                        parent, false);
                return new NoResultFoundView(view, itemListener);
            }
        }
    }

    public void clearSelection() {
        // Walks the selection from the end, so removing index k leaves the lower indices
        // unchanged; each favourite row is refreshed so that it draws unselected.
        for (int k = selectedMerchants.size() - 1; k >= 0; k--) {
            Merchant merchant = selectedMerchants.get(k);
            int position = favoriteMerchants.indexOf(merchant);
            selectedMerchants.remove(k);
            notifyItemChanged(position);
        }
        selectedMerchants.clear();
        // Uses a new list rather than clear(), so a list obtained earlier from
        // getMerchantsToDelete keeps its contents.
        merchantsToDelete = new ArrayList<>();
    }

    public void setMerchants(List<Merchant> favMerchants, List<Merchant> merchants) {
        // Placeholders are dropped before the data is set, so the count switches from the
        // placeholder count to the computed layout in one full refresh. The given lists are kept
        // as they are, not copied.
        clearPlaceholders();
        this.favoriteMerchants = favMerchants;
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ItemClickViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof IGMerchantFavoriteView) {
            // Cancels any pending logo load, so a recycled row does not receive the previous
            // merchant's image.
            Glide.clear(((IGMerchantFavoriteView) holder).logo);
        }
    }

    @Override
    public boolean onItemMove(int from, int to) {
        // Drops onto the header, the suggestions or the empty-state row are refused, which keeps
        // every move inside favoriteMerchants.
        if (!isFavoritePosition(to)) {
            return false;
        }

        // Adjacent swaps carry the item one step at a time and shift the others by one. Moving 1
        // to 3 swaps (1,2) and then (2,3), so the old items 2 and 3 end at 1 and 2. This matches
        // the single notifyItemMoved below.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(favoriteMerchants, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(favoriteMerchants, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        return true;
    }
}
