/*
 * Lays out a merchant's detail screen as a fixed header followed by Umc rows and voucher rows. The
 * header is an optional competitors row at position 0, then a title row, the cashback row and a
 * second title row. defaultItemCount counts these header rows, so every index getter and the
 * position mapping in getItemViewType and onBindViewHolder shift by one when competitors are
 * present. setCompetitors and removeCompetitors keep that count in step with their insert and
 * remove notifications. updateLayoutParams gives offer rows one grid column and all other rows the
 * full width.
 */
package fr.tallano.ralralix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.crashlytics.android.Crashlytics;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.umc.dao.Umc;
import com.ralralix.framework.model.voucher.dao.Voucher;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantCashbackView;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantOffersView;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantTitleView;
import fr.tallano.ralralix.adapter.viewholder.IGUserUmcView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.adapter.viewholder.loading.LoadingViewHolder;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.merchant.CompetitorsView;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailAdapter extends MerchantOffersAdapterBase {
    private List<Umc> umcs;
    private List<Merchant> competitors;
    /**
     * The screen activity, used for analytics tracking and passed to the cashback, Umc and
     * competitors rows when they are created or bound.
     */
    private BaseActivity activity2;
    /**
     * A value of 1 skips the staggered-grid span handling in updateLayoutParams.
     */
    private int layoutMode;
    private View.OnClickListener clickListener;
    /**
     * Number of header rows before the Umc rows: title, cashback and second title, plus one while
     * competitors are shown.
     */
    private int defaultItemCount = 3;

    public MerchantDetailAdapter(BaseActivity activity,
                                 ItemActionListener actionListener,
                                 RequestManager requestManager,
                                 int placeholderCount,
                                 int layoutMode) {
        super(activity, actionListener, requestManager, true, placeholderCount, 3);

        this.activity2 = activity;

        this.umcs = new ArrayList<>();
        this.competitors = new ArrayList<>();

        this.layoutMode = layoutMode;
    }

    /**
     * Only the cashback row is redrawn, at the index that matches the current competitors state.
     */
    @Override
    public void setMerchant(Merchant merchant) {
        super.setMerchant(merchant);

        notifyItemChanged(getCashbackIndex());
    }

    /**
     * Placeholders are cleared first so the count switches from placeholder rows to voucher rows
     * before the full refresh.
     */
    public void setVouchers(List<Voucher> vouchers) {
        clearPlaceholders();

        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    /**
     * Each Umc in the new list is reported to AnalyticsTracker on every call; the list is stored
     * as given and no change notification is sent.
     */
    public void setUmcs(List<Umc> umcs) {
        this.umcs = umcs;
        for (Umc umc : this.umcs) {
            AnalyticsTracker.getInstance(activity2).trackUmcDisplay(umc);
        }
    }

    public boolean hasUmcs() {
        return this.umcs.size() > 0;
    }

    public int getDefaultItemCount() {
        return this.defaultItemCount;
    }

    /**
     * Returns the position of the second title row, the one bound by bindOffersTitle: 3 with a
     * competitors row above it, otherwise 2.
     */
    public int getFirstOfferIndex() {
        if (hasCompetitors()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Umc rows fill the positions from defaultItemCount up to this index. Example: three header
     * rows and two Umcs put the first voucher row at 5.
     */
    public int getVouchersIndex() {
        return this.getDefaultItemCount() + this.umcs.size();
    }

    /**
     * Position of the cashback row, matching case 2 of the position mapping below.
     */
    public int getCashbackIndex() {
        if (hasCompetitors()) {
            return 2;
        }

        return 1;
    }

    public int getCompetitorsOffset() {
        if (hasCompetitors()) {
            return 1;
        }

        return 0;
    }

    public int getCompetitorsIndex() {
        return 0;
    }

    public boolean hasCompetitors() {
        return this.competitors.size() > 0;
    }

    /**
     * The count drops before notifyItemRemoved so the adapter already reports one row fewer when
     * RecyclerView asks. Called with no competitors, it only replaces the empty list.
     */
    public void removeCompetitors() {
        boolean hadCompetitors = this.competitors.size() > 0;
        if (hadCompetitors) {
            defaultItemCount--;
        }

        this.competitors = new ArrayList<>();
        if (hadCompetitors) {
            this.notifyItemRemoved(0);
        }
    }

    /**
     * A first non-empty list inserts row 0 and grows the header count, while a new non-empty list
     * arriving while competitors are shown only redraws row 0. With an empty list the list and
     * click listener are stored and no notification is sent.
     */
    public void setCompetitors(List<Merchant> competitors, View.OnClickListener clickListener) {
        boolean hadCompetitors = hasCompetitors();
        this.competitors = competitors;
        this.clickListener = clickListener;

        if (competitors.size() > 0) {
            if (hadCompetitors) {
                this.notifyItemChanged(0);
            } else {
                this.defaultItemCount++;
                this.notifyItemInserted(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // While loading, placeholderCount rows stand in for vouchers; otherwise the voucher area
        // has at least one row even with no vouchers. Example: no competitors, one Umc and no
        // vouchers give 3 + 1 + 1 = 5 rows.
        if (placeholderCount > 0) {
            return this.getDefaultItemCount() + placeholderCount + this.umcs.size();
        } else {
            return this.getDefaultItemCount() + (vouchers.size() > 0 ? vouchers.size() : 1) + this.umcs.size();
        }
    }

    /**
     * Umc rows are checked first. The switch then adds one to the position when there is no
     * competitors row, so the header rows always map to cases 0 to 3. Example: with no competitors
     * and two Umcs, position 5 becomes 6, falls to the default case and asks the base class for
     * the type of voucher position 0.
     */
    @Override
    public int getItemViewType(int position) {

        // 10: title, 11: cashback, 12: umc, 13: competitors
        if (hasUmcs() && position >= this.getDefaultItemCount() && position < this.getVouchersIndex()) {
            return 12;
        }

        switch (hasCompetitors() ? position : position + 1) {
            case 0:
                return 13;
            case 1:
                return 10;
            case 2:
                return 11;
            case 3:
                return 10;
            default:
                return super.getItemViewType(position - this.getVouchersIndex());
        }
    }

    /**
     * View types 10 to 13 come from getItemViewType above, and 0 builds a loading row styled by
     * spanCount. Every other type builds an offer row.
     */
    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 10:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_merchant_title, parent, false);
                return new IGMerchantTitleView(titleView, callbacks);
            case 11:
                View cashbackView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_merchant_cashback, parent, false);
                return new IGMerchantCashbackView(cashbackView, callbacks, activity2);
            case 13:
                View competitorsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_competitors, parent, false);
                return new CompetitorsView(competitorsView, callbacks);
            case 12:
                View umcsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_merchant_user_umc, parent, false);
                return new IGUserUmcView(umcsView, callbacks, requestManager);
            case 0:
                return LoadingViewHolder.createForType(spanCount, LayoutInflater.from(parent.getContext()), parent, null);
            default:
                View voucherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_merchant_offer, parent, false);
                return new IGMerchantOffersView(voucherView, callbacks);
        }
    }

    /**
     * Binding uses the same Umc range and shifted switch as getItemViewType, so the casts below
     * hold only while both methods agree on the row layout.
     */
    @Override
    public void onBindViewHolder(ItemClickViewHolder holder, int position) {

        if (hasUmcs() && position >= this.getDefaultItemCount() && position < this.getVouchersIndex()) {
            Umc umc = umcs.get(position - this.getDefaultItemCount());
            ((IGUserUmcView) holder).bindCachedUmc(umc, activity2);
        } else {
            switch (hasCompetitors() ? position : position + 1) {
                case 0:
                    ((CompetitorsView) holder).setCompetitors(competitors, activity2, clickListener);
                    break;
                case 1:
                    bindCashbackTitle((IGMerchantTitleView) holder);
                    break;
                case 2:
                    bindCashback((IGMerchantCashbackView) holder);
                    break;
                case 3:
                    bindOffersTitle((IGMerchantTitleView) holder);
                    break;
                default:
                    // Placeholder rows are left as created and return before updateLayoutParams
                    // runs.
                    if (placeholderCount > 0) {
                        return;
                    }
                    int voucherPosition = position - this.getVouchersIndex();

                    // A negative offset cannot name a voucher, so the position and counts are
                    // logged to Crashlytics and bindOffer is skipped for this row.
                    if (voucherPosition < 0) {
                        Crashlytics.logException(new Exception("Tried to click at position: " + position + " voucher index is: " + voucherPosition + " getVouchersIndex is: " + getVouchersIndex() + " defaultItems is: " + defaultItemCount + " umc size is: " + umcs.size()));
                        break;
                    }

                    bindOffer((IGMerchantOffersView) holder, voucherPosition);
                    break;
            }
        }
        updateLayoutParams(holder);
    }

    /**
     * Outside layout mode 1 the row's layout params are cast to
     * StaggeredGridLayoutManager.LayoutParams, so the list must use that layout manager. Offer
     * rows take one column and every other row spans all columns.
     */
    private void updateLayoutParams(ItemClickViewHolder holder) {
        // layout mode 1 is a plain list, no span handling needed
        if (layoutMode == 1) {
            return;
        }

        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        if (holder instanceof IGMerchantOffersView) {
            params.setFullSpan(false);
        } else {
            params.setFullSpan(true);
        }
    }
}
