/*
 * Shows one merchant as a card. The constructor inflates the card layout into this view and binds
 * its child views. updateMerchant fills those views from a Merchant and keeps that merchant and
 * its MerchantFragment, and the click handlers use both to open dialogs, the rating screen, the
 * details or the vouchers. updateMerchant must run before any click, since most handlers read
 * fragment or merchant without a null check. Only the details and vouchers handlers skip their
 * work when fragment is null.
 */
package fr.tallano.ralralix.ui.merchant;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.CashbackValidationType;
import fr.tallano.ralralix.fragment.merchant.MerchantDescriptionDialogFragment;
import fr.tallano.ralralix.fragment.merchant.MerchantFragment;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;

public class MerchantCardView extends LinearLayout {

    @BindView(R.id.merchant_logo) protected ImageView ivMerchantLogo;
    @BindView(R.id.merchant_cashback) protected TextView tvCashback;
    @BindView(R.id.merchant_cashback_instead) protected TextView tvCashbackInstead;
    @BindView(R.id.apparition_delay) protected TextView tvApparitionDelay;
    @BindView(R.id.validation_delay) protected TextView tvValidationDelay;
    @BindView(R.id.validation_info) protected ImageView ivValidationInfo;
    @BindView(R.id.merchant_card_favorite_button) protected FavoriteButtonView btnFavorite;
    @BindView(R.id.voucher_number) protected TextView tvVoucher;
    @BindView(R.id.review_layout) protected ConstraintLayout clReview;
    @BindView(R.id.review_score_text) protected TextView tvReviewScore;

    /**
     * Set by updateMerchant; the click handlers read these fields, so they always refer to the
     * last merchant shown.
     */
    private MerchantFragment fragment;
    private Merchant merchant;
    private MerchantDescriptionDialogFragment descriptionDialog;

    public MerchantCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns this view, so the bind call fills the
        // fields of this card.
        View view = inflater.inflate(R.layout.view_merchant_card, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Each if below has an else branch, so calling this again for another merchant resets text,
     * color and visibility left by the earlier one.
     */
    public void updateMerchant(Merchant merchant, MerchantFragment fragment) {
        this.fragment = fragment;
        this.merchant = merchant;

        // updating favorite button
        btnFavorite.setInformations(merchant);

        // updating merchant logo
        BitmapRequestBuilder glideRequest = BitmapUtils.createRequest(com.bumptech.glide.Glide.with(getContext()), UrlBuilder.getImageUrlById(merchant.getId())).asBitmap();
        // PNG ignores the quality hint of Bitmap.compress, so a value of 0 still stores the logo
        // losslessly in the disk cache.
        glideRequest.encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
        glideRequest.format(DecodeFormat.PREFER_ARGB_8888);
        // RESULT keeps the decoded, transformed bitmap on disk rather than the source data, so
        // later loads of the same merchant image reuse it.
        glideRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);
        glideRequest.into(ivMerchantLogo);

        // updating cashback
        tvCashback.setText(StringUtils.capitalize(MerchantTextHelper.getCashbackText(merchant, getContext(), false)));
        if (merchant.getHasCashback()) {
            // The colors come from the fragment's resources, so the fragment passed in must
            // already be attached to a context.
            tvCashback.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            tvCashback.setTextColor(fragment.getResources().getColor(R.color.darkGrey));
        }

        // updating "instead of"
        if (merchant.getHasCashbackUp()) {
            // The previous-cashback row is shown only when the merchant has a raised cashback;
            // otherwise GONE removes it from the layout instead of leaving blank space.
            tvCashbackInstead.setText(MerchantTextHelper.getPreviousCashbackText(merchant, getContext()));
            tvCashbackInstead.setVisibility(View.VISIBLE);
        } else {
            tvCashbackInstead.setVisibility(View.GONE);
        }

        // updating vouchers
        // if no voucher, we don't display the zero but only a dash
        if (merchant.getNbAllVouchers() == 0) {
            tvVoucher.setText("-");
        } else {
            // Concatenating with an empty string turns the count into text, so 12 becomes "12";
            // setText with a bare int would be read as a string resource id.
            tvVoucher.setText(merchant.getNbAllVouchers()+"");
        }

        // updating review
        if (merchant.getScoreUser() > 0) {
            clReview.setVisibility(View.VISIBLE);
            // The score is halved for a five-point display: a score of 7 gives "3.5", and a score
            // of 8 gives "4.0" because Float.toString keeps one decimal. The whole number is then
            // made bold and larger.
            SpannableStringBuilder sb = new SpannableStringBuilder(Float.toString(merchant.getScoreUser() / 2f));
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Resources res = getResources();
            sb.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.merchant_card_review_score_bold_text_size)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The " /5" suffix gets its own smaller size and no bold. Appending keeps the spans of
            // both builders, so a score of 7 shows as "3.5 /5".
            SpannableStringBuilder sb2 = new SpannableStringBuilder(" /5");
            sb2.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.merchant_card_review_score_notation_text_size)), 0, sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(sb2);
            tvReviewScore.setText(sb);
        } else {
            clReview.setVisibility(View.GONE);
        }

        // updating delays
        if (merchant.getCashbackApparitionDelay() != 0) {
            // A nonzero delay goes through DateUtils.secondsToHours before formatting; a zero
            // delay falls back to a fixed default string.
            tvApparitionDelay.setText(MerchantTextHelper.getCashbackDelayHoursText(DateUtils.secondsToHours(merchant.getCashbackApparitionDelay()), getContext()));
        } else {
            tvApparitionDelay.setText(R.string.cashback_apparition_default_delay);
        }

        if (merchant.getCashbackValidationDelay() != 0) {
            // The info icon is shown only when a real validation delay is displayed; a zero delay
            // shows a dash and hides the icon.
            tvValidationDelay.setText(MerchantTextHelper.getCashbackDelayDaysText(DateUtils.secondsToDays(merchant.getCashbackValidationDelay()), getContext()));
            ivValidationInfo.setVisibility(View.VISIBLE);
        } else {
            tvValidationDelay.setText("-");
            ivValidationInfo.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.merchant_card_favorite_button)
    public void addMerchantToFavorite() {
        fragment.getCoreActivity().toggleFavoriteMerchant(btnFavorite, true);
    }

    @OnClick({ R.id.merchant_logo, R.id.merchant_cashback })
    public void goToMerchantWebview() {
        // The logo and the cashback text both route here; before updateMerchant has set a
        // fragment, the click is ignored.
        if (fragment != null) {
            fragment.showMerchantDetails();
        }
    }

    @OnClick({ R.id.voucher_number, R.id.voucher_icon })
    public void goToVouchers() {
        if (fragment != null) {
            fragment.collapseHeader();
        }
    }

    @OnClick(R.id.review_layout)
    public void onScoreClick() {
        // Needs only the merchant's id and name, not the fragment.
        Navigator.openMerchantRating(getContext(), merchant.getId(), merchant.getName());
    }

    @OnClick({ R.id.apparition_info, R.id.apparition_delay, R.id.apparition })
    public void openApparition() {
        // The same apparition text is shown for every merchant, and both extra dialog arguments
        // are null.
        fragment.getCoreActivity().displayAlertDialog(getContext().getString(R.string.apparition_delay_informations), null, null);
    }

    @OnClick({ R.id.info_icon, R.id.infos_title })
    public void openInfo() {
        // A new dialog is built on each click and holds the description of the current merchant;
        // the tag identifies it in the fragment manager.
        descriptionDialog = new MerchantDescriptionDialogFragment();
        descriptionDialog.setDescription(merchant.getDescription());
        descriptionDialog.show(fragment.getActivity().getSupportFragmentManager(), "fragment_dialog_merchant_description");
    }

    @OnClick({ R.id.validation_info, R.id.validation_delay, R.id.validation })
    public void openValidationInfo() {
        // A merchant whose validation type string equals the HOTEL type gets the travelling text;
        // every other type, including unrecognised ones, gets the standard text.
        if (merchant.getCashbackValidationType().equals(CashbackValidationType.HOTEL.type)) {
            fragment.getCoreActivity().displayAlertDialog(getContext().getString(R.string.validation_delay_info_travelling_merchant), null, null);
        } else {
            fragment.getCoreActivity().displayAlertDialog(getContext().getString(R.string.validation_delay_info_standard_merchant), null, null);
        }
    }
}
