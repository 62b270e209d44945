/*
 * Shows a merchant's rating. setMerchant stores the merchant, clears the cached criteria map and
 * redraws, choosing between an empty state and the full rating depending on the review count. The
 * full rating sets the star view, the score text and the review count, and adds one row per
 * criterion from a map that MerchantTextHelper builds from the merchant.
 */
package fr.tallano.ralralix.ui.merchant;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.ui.common.MerchantCriteriaView;
import fr.tallano.ralralix.ui.common.RatingView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MerchantRatingView extends LinearLayout {

    @BindView(R.id.rating_view) public RatingView rvRatingView;
    @BindView(R.id.rating_text) public TextView tvRatingtext;
    @BindView(R.id.nb_reviews) public TextView tvNbReviews;
    @BindView(R.id.merchant_rating_criterias) public LinearLayout llCriterias;

    /**
     * Maps each criterion label to its score and is filled lazily by setMerchantCriterias; null
     * means the map must be rebuilt from the current merchant.
     */
    private HashMap<String, Integer> criteriaScores;

    private Merchant merchant;

    public MerchantRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_merchant_rating, this, true);
        ButterKnife.bind(view);
    }

    private void setMerchantCriterasLayout(LinearLayout merchantCriteriasLayout) {
        // Old rows are removed first so a redraw never stacks criteria; rows follow HashMap
        // iteration order, which is not sorted.
        merchantCriteriasLayout.removeAllViews();
        final Set<Map.Entry<String, Integer>> entries = criteriaScores.entrySet();
        for (Map.Entry<String, Integer> entry: entries) {
            MerchantCriteriaView mcv = new MerchantCriteriaView(getContext(), null);
            // Each Integer score is handed to the row as a float.
            mcv.setCriteria(entry.getKey(), entry.getValue().floatValue());
            merchantCriteriasLayout.addView(mcv);
        }
    }

    /**
     * The map is built from the merchant on first use and reused on every later call, until
     * setMerchant is called again.
     */
    private void setMerchantCriterias(LinearLayout merchantCriteriasLayout) {
        if (criteriaScores != null) {
            setMerchantCriterasLayout(merchantCriteriasLayout);
        } else {
            criteriaScores = MerchantTextHelper.getScoreLabelsMap(merchant);
            setMerchantCriterasLayout(merchantCriteriasLayout);
        }
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
        // Clearing the cache makes the next draw rebuild the criteria for the new merchant instead
        // of showing the previous merchant's rows.
        criteriaScores = null;

        updateRating();
    }

    private void showNoReviews() {
        // With no reviews, the view shows zero stars and a "-/5" placeholder.
        rvRatingView.setScore(0.0f);
        tvRatingtext.setText("-/5");
        tvNbReviews.setText(getContext().getString(R.string.merchant_tab_rating_no_reviews));
    }

    private void showRating() {
        // score
        rvRatingView.setScore(merchant.getScoreUser());
        rvRatingView.setVisibility(View.VISIBLE);

        // adding score text
        SpannableStringBuilder sb = new SpannableStringBuilder(Float.toString(merchant.getScoreUser() / 2f));
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.merchant_rating_card_review_score_bold_text_size)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb2 = new SpannableStringBuilder(" /5");
        sb2.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.merchant_card_review_score_notation_text_size)), 0, sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(sb2);
        tvRatingtext.setText(sb);

        // reviews count
        tvNbReviews.setText(MerchantTextHelper.getReviewsCountText(merchant, getContext()));

        // criterias
        setMerchantCriterias(llCriterias);
    }

    private void updateRating() {
        // A count of exactly zero picks the empty state; any other count draws the full rating.
        if (merchant.getNbReviews() == 0) {
            showNoReviews();
        } else {
            showRating();
        }
    }
}
