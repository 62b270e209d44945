/*
 * Lays out search results as one RecyclerView list. The list holds a merchants header, at most
 * spanCount merchant cells and an optional merchants footer, then an offers header, up to six
 * offer cells and an optional offers footer. Positions are not stored: getItemCount,
 * getItemViewType and onBindViewHolder each recompute the sections from the list sizes, spanCount,
 * reserveFirstSpan and compact, so the three must be changed together. Once setData has been
 * called, an empty merchants or offers list gets a no-result row in its section.
 */
package fr.tallano.ralralix.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralix.framework.AppState;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.user.dao.User;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.search.SearchActivity;
import fr.tallano.ralralix.adapter.viewholder.IGFeaturedObjectView;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantView;
import fr.tallano.ralralix.adapter.viewholder.LoadMoreFooterView;
import fr.tallano.ralralix.adapter.viewholder.NoResultFoundView;
import fr.tallano.ralralix.adapter.viewholder.SectionHeaderView;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends GlideRecyclerAdapter {

    /**
     * Stays false until the first setData, which keeps the no-result rows out before any results
     * arrive.
     */
    private boolean merchantsLoaded;
    private List<Merchant> merchants;
    private List<FeaturedObject> featuredObjects;
    private SearchActivity activity;
    private final int spanCount;
    /**
     * When true and spanCount is above 1, one merchant cell is given up once merchants overflow;
     * for example, spanCount 3 leaves 2 merchant slots.
     */
    private final boolean reserveFirstSpan;
    private final boolean compact;

    public SearchAdapter(SearchActivity activity, ItemActionListener callbacks, int spanCount, boolean reserveFirstSpan, boolean compact) {
        super(callbacks);
        merchantsLoaded = false;
        merchants = new ArrayList<>();
        featuredObjects = new ArrayList<>();
        this.activity = activity;
        this.spanCount = spanCount;
        this.reserveFirstSpan = reserveFirstSpan;
        this.compact = compact;
    }

    public void setData(List<Merchant> merchants, List<FeaturedObject> featuredObjects) {
        merchantsLoaded = true;
        // Both lists are kept by reference and must not be null, since every count reads their
        // sizes.
        this.merchants = merchants;
        this.featuredObjects = featuredObjects;
        notifyDataSetChanged();
    }

    public int getHeaderOffset() {
        return 0;
    }

    public int getMerchantOffset() {
        // The position just past the merchant cells. With at least one merchant, it holds the
        // merchants footer when merchants overflow and the offers header otherwise.
        return 1 + getMerchantSlots();
    }

    public int getMerchantCount() {
        return this.merchants.size();
    }

    public List<FeaturedObject> getFeaturedObjects() {
        return featuredObjects;
    }

    public int getFooterPosition() {
        // The offers footer, when present, is always the last row.
        return hasMoreOffers() ? (getItemCount() - 1) : -1;
    }

    public int getOffersStartPosition() {
        // The merchants header, merchant cells and merchants footer come before the offers header,
        // and with no merchants the row at position 1 pushes it one further. For example,
        // spanCount 3, reserveFirstSpan and 5 merchants give 2 + 1 + 1 = 4.
        int startPosition = getMerchantSlots() + (hasExtraMerchants() ? 1 : 0) + 1;
        if (merchants.size() == 0) {
            //no merchants found
            startPosition++;
        }
        return startPosition;
    }

    @Override
    public int getItemCount() {
        // Compact mode counts only one section header and never adds the offers no-result row.
        int sections = (compact ? 1 : 2);

        // For example, spanCount 3, reserveFirstSpan, 5 merchants and 10 offers give 2 + 2 + 1 + 6
        // + 1 = 12 rows.
        int count = sections + getMerchantSlots() + (hasExtraMerchants() ? 1 : 0)
                + getOfferSlots() + (hasMoreOffers() ? 1 : 0);

        if (merchants.size() == 0 && merchantsLoaded) {
            count++;
        }

        if (featuredObjects.size() == 0 && merchantsLoaded && !compact) {
            count++;
        }

        return count;
    }

    /* View types: 190 section header, 191 load more footer, 192 merchant, 193 featured object, 194 no result */
    @Override
    public int getItemViewType(int position) {
        // The no-result checks run first because those positions would otherwise be typed by the
        // header and footer ranges below.
        if (merchants.size() == 0 && position == 1 && merchantsLoaded) {
            return 194;
        }
        if (featuredObjects.size() == 0 && position == getItemCount() -1 && merchantsLoaded && !compact) {
            return 194;
        }
        if (position == 0 || position == getOffersStartPosition()) return 190;
        if (position > 0 && position < 1 + getMerchantSlots()) return 192;
        // Rows strictly between the offers header and the offers footer are offers; anything left
        // over is type 191. In the 12-row example, position 3 is the merchants footer, 5 to 10 are
        // offers and 11 is the offers footer.
        return (position > getOffersStartPosition() && position < getItemCount() - (hasMoreOffers() ? 1 : 0)) ?
                193 : 191;
    }

    public int getFeaturedObjectCount() {
        return featuredObjects.size();
    }

    public boolean hasExtraMerchants() {
        // Overflow means more merchants than spanCount; exactly spanCount merchants still fit
        // without a footer.
        return merchants.size() > spanCount;
    }

    public int getMerchantSlots() {
        int count = reserveFirstSpan && spanCount > 1 ? spanCount - 1 : spanCount;
        // Without overflow every merchant gets a slot; with overflow the count is capped, so 5
        // merchants at spanCount 3 show 3, or 2 with reserveFirstSpan.
        return (!hasExtraMerchants()) ? merchants.size() : count;
    }

    public int getOfferSlots() {
        // More than 7 offers switches to 6 cells plus a footer; 7 or fewer are all shown, so 7
        // offers give 7 cells and 8 give 6.
        return hasMoreOffers() ? 6 : featuredObjects.size();
    }

    public boolean hasMoreOffers() {
        return featuredObjects.size() > 7;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof SectionHeaderView) {
            String title = activity.getString(R.string.search_section_header_merchants);
            // Position 0 is the merchants header; any other header is the offers header, whose
            // title depends on the current user.
            if (position > 0) {
                title = activity.getString(R.string.top_offers);

                User user = AppState.Companion.getCurrentUser();
                // A user whose civility reports isPerso gets the offers title; a null user or
                // civility keeps the top offers title.
                if (user != null) {
                    if (user.getCivility() != null && user.getCivility().isPerso())
                        title = activity.getString(R.string.search_section_header_offers);
                }
            }
            ((SectionHeaderView) viewHolder).tvTitle.setText(title);

        }
        else if( (viewHolder instanceof NoResultFoundView)) {
            String message;
            Drawable icon;

            // Position 1 can only be the merchants no-result row; the offers no-result row sits at
            // the end.
            if( position == 1 ) {
                icon = activity.getResources().getDrawable(R.drawable.ic_no_result_merchants);
                message = activity.getResources().getString(R.string.search_no_result_merchants);
            }
            else {
                icon = activity.getResources().getDrawable(R.drawable.ic_no_result_offers);
                message = activity.getResources().getString(R.string.search_no_result_offers);
            }
            ((NoResultFoundView) viewHolder).bind(icon, message);
        }
        else if (viewHolder instanceof IGMerchantView) {
            // Merchant cells start right after the header at position 0, so position 1 is merchant
            // 0.
            Merchant merchant = merchants.get(position - getHeaderOffset() - 1);
            IGMerchantView holder = (IGMerchantView) viewHolder;
            holder.bind(activity, merchant);
        }
        else if (viewHolder instanceof IGFeaturedObjectView) {
            // Subtracts the merchants header, the offers header, the merchant cells (or the single
            // no-result row when there are none) and the merchants footer. In the 5-merchant,
            // spanCount 3 example, position 5 maps to offer 0.
            int offersIndex = position - getHeaderOffset() - 2 - (getMerchantSlots() != 0 ? getMerchantSlots() : 1) - (hasExtraMerchants() ? 1 : 0);
            // A position past the list leaves the holder unbound.
            if (offersIndex < featuredObjects.size()) {
                FeaturedObject featuredObject = featuredObjects.get(offersIndex);
                IGFeaturedObjectView holder = (IGFeaturedObjectView) viewHolder;
                holder.bind(activity, featuredObject);
            }
        }
        else if (viewHolder instanceof LoadMoreFooterView) {
            LoadMoreFooterView holder = (LoadMoreFooterView) viewHolder;
            String title = activity.getString(R.string.search_section_footer_merchants);
            int dimen = 0;
            // Only the last row is the offers footer and gets the extra margin; the merchants
            // footer keeps a zero margin.
            if (position == getItemCount() - 1) {
                title = activity.getString(R.string.search_section_footer_offers);
                dimen = (int) activity.getResources().getDimension(R.dimen.view_load_more_footer_view_margin);
            }
            holder.tvTitle.setText(title);
            holder.bindMargins(activity, dimen);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        switch (viewType) {
            case 192:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_merchant_item, viewGroup, false);
                return new IGMerchantView(v, callbacks);
            case 191:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_load_more_footer_view, viewGroup, false);
                return new LoadMoreFooterView(v, callbacks);
            // The default label precedes case 190, so any unknown type falls through to a section
            // header.
            default:
            case 190:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_section_header, viewGroup, false);
                return new SectionHeaderView(v, callbacks);
            case 193:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_featured_object_selected_for_you_item, viewGroup, false);
                return new IGFeaturedObjectView(v, callbacks);
            case 194:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_no_result_found, viewGroup, false);
                return new NoResultFoundView(v, callbacks);
        }
    }

    public List<Merchant> getMerchants() {
        return merchants;
    }
}
