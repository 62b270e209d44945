/*
 * Shows a merchant's reviews under a single title row in a RecyclerView and loads more reviews as
 * the user scrolls. The constructor installs a PaginationScrollListener2, which writes the
 * adapter's position counters and calls the load-more callback near the end. The caller answers by
 * calling addReviews, which appends reviews and notifies only the inserted range. Position 0 is
 * always the title, and review i sits at position i + headerCount.
 */
package fr.tallano.ralralix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.merchant.dao.MerchantReview;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantReviewView;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantTitleView;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.ui.layout.IGGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Written by PaginationScrollListener2 on each scroll, not by this class.
     */
    protected int lastVisiblePosition;
    protected int totalItemCount;
    /**
     * Set to reviews.size() after each addReviews; the scroll listener stops requesting pages
     * based on it.
     */
    protected int reviewCount = 0;
    private final BaseActivity activity;
    private final Merchant merchant;
    /**
     * The single title row at position 0, which shifts every review down by one.
     */
    private int headerCount = 1;
    private ArrayList<MerchantReview> reviews;
    private int spanCount;

    public MerchantReviewsAdapter(BaseActivity baseActivity, Merchant merchant, RecyclerView rv, final OnLoadMoreListener loadMoreListener, int spanCount) {
        this.activity = baseActivity;
        this.merchant = merchant;
        this.reviews = new ArrayList<>();
        this.spanCount = spanCount;

        // Paging is installed only for an IGGridLayoutManager. clearOnScrollListeners first
        // removes every listener already on the RecyclerView, so repeated construction does not
        // stack listeners.
        if (rv.getLayoutManager() instanceof IGGridLayoutManager) {
            IGGridLayoutManager layoutManager = (IGGridLayoutManager) rv.getLayoutManager();
            rv.clearOnScrollListeners();
            rv.addOnScrollListener(new PaginationScrollListener2(this, layoutManager, loadMoreListener));
        }
    }

    private void applyStaggerSpan(RecyclerView.ViewHolder viewHolder) {
        // A single span leaves the layout params untouched; otherwise the cast expects
        // StaggeredGridLayoutManager params.
        if (spanCount != 1) {
            ViewGroup.LayoutParams vpLayoutParams = viewHolder.itemView.getLayoutParams();

            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) vpLayoutParams;

            // Reviews take a single column, the title spans the whole width
            if (viewHolder instanceof IGMerchantReviewView) {
                lp.setFullSpan(false);
            } else {
                lp.setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type lets onCreateViewHolder recognize the title row as
        // type 0.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType != 0) {
            // Infalte the layout, initialize the View Holder
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View lView = inflater.inflate(R.layout.view_merchant_review, parent, false);
            viewHolder = new IGMerchantReviewView(lView);
        } else {
            // Infalte the layout, initialize the View Holder
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View lView = inflater.inflate(R.layout.view_merchant_rating_title, parent, false);
            viewHolder = new IGMerchantTitleView(lView, null);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position != 0) {
            IGMerchantReviewView lView = (IGMerchantReviewView) viewHolder;
            // Subtracts the header: position 1 maps to reviews.get(0).
            lView.bind(this.activity, lView, reviews.get(position - headerCount));
        } else {
            bindTitle((IGMerchantTitleView) viewHolder);
        }

        // Applied on every bind, because a holder keeps its layout params from its previous use.
        applyStaggerSpan(viewHolder);
    }

    @Override
    public int getItemCount() {
        return reviews.size() + headerCount;
    }

    public void addReviews(List<MerchantReview> moreReviews) {

        int lFullSize = reviews.size();

        for (MerchantReview review : moreReviews) {
            reviews.add(review);
        }

        reviewCount = reviews.size();

        // Example: with 10 reviews loaded and 5 added, the insert starts at position 11 (10 + 1
        // header) and covers 5 rows.
        notifyItemRangeInserted(lFullSize + headerCount, moreReviews.size());
    }

    private void bindTitle(IGMerchantTitleView holder) {
        HashMap<String, String> ratingsFullValues = new HashMap<String, String>();
        // Fills the merchantName placeholder of the title string; the result is upper-cased before
        // display.
        ratingsFullValues.put("merchantName", merchant.getName());

        String mTitle = StringUtils.replacePlaceholders(this.activity.getResources().getString(R.string.merchant_rating_review_title), ratingsFullValues);
        holder.mMerchantOffersTitle.setText(mTitle.toUpperCase());
    }

    public ArrayList<MerchantReview> getReviews() {
        return reviews;
    }


}
