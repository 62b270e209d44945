/*
 * Shows one merchant review as an expandable card in a RecyclerView list. bind fills the avatar,
 * title, halved score, member-since line and content. It then measures the content text twice,
 * storing its full height and its three-line height. When the review has criteria scores, bind
 * also records an open height for the criteria list and leaves that list at zero height. expand
 * and collapse animate the content and, if present, the criteria list between those stored
 * heights, so bind must run on a holder before either is called.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.MerchantReview;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.CriteriaAdapter;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.StringUtils;

import java.util.HashMap;

public class IGMerchantReviewView extends RecyclerView.ViewHolder {
    @BindView(R.id.view_merchant_review_layout) public LinearLayout llView;
    @BindView(R.id.review_card) public CardView cvReviewCard;

    @BindView(R.id.user_image) public ImageView ivUserImage;

    @BindView(R.id.review_title) public TextView tvReviewTitle;

    @BindView(R.id.review_score) public TextView tvReviewScore;

    @BindView(R.id.review_content) public TextView tvReviewContent;
    @BindView(R.id.review_criterias) public ListView lvCriterias;
    @BindView(R.id.user_info) public TextView tvUserInfo;
    @BindView(R.id.chevron) public ImageView imChevron;

    // MARK - Expandable item

    public boolean expandable = true;
    /**
     * expand sets this to true; collapse and every bind set it back to false.
     */
    public boolean expanded;
    /**
     * Full height of the content text, measured in bind with no line limit; expand animates up to
     * it.
     */
    public int expandedHeight;
    /**
     * Height of the content text limited to three lines, measured in bind after the full height.
     */
    public int collapsedHeight;
    /**
     * Open height of the criteria list: the per-criterion dimension times the number of review
     * scores, set in bind only when there is at least one score.
     */
    public int criteriasHeight;
    /**
     * Closed height of the criteria list; bind sets it to 0, matching the zero height that
     * bindCriterias gives the list.
     */
    public int criteriasCollapsedHeight;

    /**
     * Set by bind from whether the review has any scores; expand and collapse animate the criteria
     * list only when it is true.
     */
    public boolean hasCriterias;

    /**
     * Replaced with a new adapter on every bind.
     */
    private CriteriaAdapter criteriaAdapter;

    public IGMerchantReviewView(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * With an image URL, Glide decodes it as a bitmap at the profile picture size in both
     * dimensions and hands it to a UserImageTarget. Without one, the default avatar is turned into
     * a bitmap and shown as a rounded drawable.
     */
    private void loadUserImage(Context context, IGMerchantReviewView holder, MerchantReview review) {
        if (review.getUserImage() != null) {
            // Load picture url through Glide
            int size = (int) context.getResources().getDimension(R.dimen.user_infos_profile_picture_size);
            com.bumptech.glide.Glide.with(context)
                    .load(review.getUserImage())
                    .asBitmap()
                    .into(new UserImageTarget(this, size, size, context, holder));
        } else {
            // Display default avatar
            Drawable d = context.getResources().getDrawable(R.drawable.default_avatar);
            // Wraps the default avatar's bitmap in a BitmapDrawable so it can be passed to
            // createRoundedDrawable.
            BitmapDrawable bd = new BitmapDrawable(context.getResources(), BitmapUtils.drawableToBitmapAuto(d));
            androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable = BitmapUtils.createRoundedDrawable(context, bd);
            holder.ivUserImage.setImageDrawable(roundedDrawable);
        }
    }

    /**
     * Binds the user informations on the review cell
     * @param context the context
     * @param holder the IGMerchantReviewView
     * @param item the review data
     */
    private void bindUserInfo(Context context, IGMerchantReviewView holder, MerchantReview item) {

        // Building subscribe date
        HashMap<String, String> placeholders = new HashMap<>();
        placeholders.put("display-name", item.getUserDisplayName());
        // The date placeholder holds a day count, not a date: the subscribe date is parsed with a
        // pattern ending in a numeric zone offset such as +0100, and then turned into the number
        // of days since then.
        placeholders.put("date", String.valueOf(DateUtils.daysSince(DateUtils.parseDate(item.getUserSubscribeDate(), "yyyy-MM-dd'T'HH:mm:ssZ"))));

        // Fills the display-name and date placeholders of the member-since string resource.
        holder.tvUserInfo.setText(StringUtils.replacePlaceholders(context.getString(R.string.merchant_tab_rating_member_since), placeholders));
    }

    /**
     * Binds a review and precomputes the heights that expand and collapse need. It writes to the
     * holder argument, while expand and collapse read this instance's fields, so the two only
     * agree when holder is this instance.
     */
    public void bind(BaseActivity context, IGMerchantReviewView holder, MerchantReview item) {
        // USER IMAGE
        loadUserImage(context, holder, item);

        // TITLE
        holder.tvReviewTitle.setText(item.getTitle());

        // SCORE
        bindScore(context, holder, item);

        // CRITERIAS
        bindCriterias(holder, item);

        // USER INFO
        bindUserInfo(context, holder, item);

        // CONTENT
        holder.tvReviewContent.setMaxLines(Integer.MAX_VALUE);
        // Clears any line limit and fixed height left from an earlier binding of this recycled
        // holder, so the measurement below sees the whole text.
        holder.tvReviewContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.tvReviewContent.setText(item.getContent());

        // Reset expand state
        holder.expanded = false;

        // First we measure the expanded height of the content view
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width bounds the measurement: with AT_MOST width and an UNSPECIFIED height, the
        // view reports the height it needs for the whole text at up to that width.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels,
                View.MeasureSpec.AT_MOST);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // the following call to measure is important because it allows getMeasuredHeight() to
        // return the correct value below
        holder.tvReviewContent.measure(measureSpecWidth, measureSpecHeight);
        // Read right after measure, this is the full content height; getLineCount below also
        // relies on the layout that this measure produced.
        holder.expandedHeight = holder.tvReviewContent.getMeasuredHeight();

        // If the review content view length is <= 3 lines, it will always appear expanded and we don't
        // need a chevron to expand it
        if (holder.tvReviewContent.getLineCount() <= 3) {
            // Content of three lines or fewer already fits the collapsed state, so the chevron is
            // hidden and expandable is cleared. For example, five lines keep the chevron, while
            // three lines hide it unless criteria exist.
            holder.imChevron.setVisibility(View.GONE);
            holder.expandable = false;
        } else {
            holder.imChevron.setVisibility(View.VISIBLE);
        }

        // Then we measure the collapsed height
        holder.tvReviewContent.setMaxLines(3);
        // Measures again with the three-line limit now set, so collapsedHeight equals
        // expandedHeight whenever the text has three lines or fewer.
        holder.tvReviewContent.measure(measureSpecWidth, measureSpecHeight);
        holder.collapsedHeight = holder.tvReviewContent.getMeasuredHeight();

        holder.hasCriterias = false;
        // With criteria, the chevron is shown even for short content, because the hidden list
        // still needs a way to open.
        if (item.getReviewScores().size() > 0) {
            holder.hasCriterias = true;
            // The cast applies to the dimension before the multiplication: with a 48.5px dimension
            // and 3 scores, (int) 48.5 * 3 = 144.
            holder.criteriasHeight = (int) context.getResources().getDimension(R.dimen.merchant_criteria_height) * item.getReviewScores().size();
            holder.criteriasCollapsedHeight = 0;

            holder.imChevron.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Collapses the review item
     */
    public void collapse() {
        // Uses the same collapsed and expanded height pair as expand, with a false flag; the
        // content's line limit is left unchanged here.
        Animations.animateHeightConditional(tvReviewContent, collapsedHeight, expandedHeight, false);
        if (hasCriterias) {
            Animations.animateHeightConditional(lvCriterias, criteriasCollapsedHeight, criteriasHeight, false);
        }
        expanded = false;
    }

    /**
     * Expands the review item
     */
    public void expand() {
        // Starts the height animations first, then lifts the three-line limit that bind left in
        // place, so the full text can show at the expanded height.
        Animations.animateHeight(tvReviewContent, collapsedHeight, expandedHeight);
        if (hasCriterias) {
            Animations.animateHeight(lvCriterias, criteriasCollapsedHeight, criteriasHeight);
        }
        expanded = true;
        tvReviewContent.setMaxLines(Integer.MAX_VALUE);
    }

    private void bindCriterias(IGMerchantReviewView holder, MerchantReview item) {
        // A fresh CriteriaAdapter over the review's scores is built on each bind, with 0 as the
        // resource id argument.
        criteriaAdapter = new CriteriaAdapter(itemView.getContext(), 0, item.getReviewScores());
        holder.lvCriterias.setAdapter(criteriaAdapter);
        // Starts the list at zero height so the criteria stay hidden until expand animates it to
        // criteriasHeight; requestLayout applies the new height.
        holder.lvCriterias.getLayoutParams().height = 0;
        holder.lvCriterias.requestLayout();
    }

    private void bindScore(Context context, IGMerchantReviewView holder, MerchantReview item) {
        // The integer part of the value is halved to give a score out of 5: a value of 7, or 7.9
        // truncated by intValue, shows as "3.5", and 10 shows as "5.0".
        SpannableStringBuilder str = new SpannableStringBuilder(Float.toString(item.getValue().intValue() / 2f));
        // Bold style and the large absolute size cover the whole number.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.merchant_tab_rating_review_score_text_size)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The " /5" suffix gets its own smaller size span and is appended afterwards; the number's
        // spans use exclusive bounds, so they do not spread onto it.
        SpannableStringBuilder scaleSpan = new SpannableStringBuilder(" /5");
        scaleSpan.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.merchant_tab_rating_review_score_scale_text_size)), 0, scaleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.append(scaleSpan);

        holder.tvReviewScore.setText(str);
    }
}
