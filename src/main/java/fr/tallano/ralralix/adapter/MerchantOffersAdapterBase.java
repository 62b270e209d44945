/*
 * Binds merchant cashback data and voucher data into card view holders for the adapters built on
 * it. Subclasses choose the layouts and call the public bind methods from their own
 * onBindViewHolder. State shared across binds is the vouchers list, the merchant set through
 * setMerchant, two cached title strings, and a flag that limits the extra-remarks measurement to
 * the first full cashback bind. Without a merchant, bindCashback does nothing and bindOffer shows
 * the no-offers text, so setMerchant must be called before rows are bound. Each step sets both
 * text and visibility because holders are reused.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.ralralix.framework.AppState;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantCashbackView;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantOffersView;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantTitleView;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.helper.VoucherLastUseHelper;
import fr.tallano.ralralix.helper.VoucherTextFormatter;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MerchantOffersAdapterBase extends PaddedGlideAdapter {
    /**
     * Subclasses may replace this list; bindOffer and getVoucher index it directly by adapter
     * position.
     */
    protected List<Voucher> vouchers;
    private BaseActivity activity;
    private boolean showDetails;
    /**
     * True while the extra-remarks measurement is still pending; bindCashback sets it to false
     * once it has scheduled that single measurement.
     */
    private boolean extraRemsMeasured = true;
    /**
     * Filled on the first title bind and reused afterwards; null means the string resource has not
     * been read yet.
     */
    private String cashbackTitle = null;
    private String offersTitle = null;
    private Merchant merchant;

    public MerchantOffersAdapterBase(BaseActivity baseActivity, ItemActionListener itemActionListener, com.bumptech.glide.RequestManager glide, boolean showDetails) {
        // Uses top padding 0 and bottom padding 3 for the padded base adapter.
        super(itemActionListener, glide, 0, 3);
        this.activity = baseActivity;
        this.vouchers = new ArrayList<>();
        this.showDetails = showDetails;
    }

    public MerchantOffersAdapterBase(BaseActivity baseActivity, ItemActionListener itemActionListener, com.bumptech.glide.RequestManager glide, boolean showDetails, int topPadding, int bottomPadding) {
        super(itemActionListener, glide, topPadding, bottomPadding);
        this.activity = baseActivity;
        this.vouchers = new ArrayList<>();
        this.showDetails = showDetails;
    }

    public void bindCashbackTitle(IGMerchantTitleView holder) {

        // The string resource is read only once, on the first bind, and the cached text is used
        // for later binds of the title row.
        if (cashbackTitle != null) {
            holder.mMerchantOffersTitle.setText(cashbackTitle);
            return;
        }

        cashbackTitle = activity.getString(R.string.merchant_tab_offers_cashback_block_title);
        holder.mMerchantOffersTitle.setText(cashbackTitle);
    }

    public void bindOffersTitle(IGMerchantTitleView holder) {

        if (offersTitle != null) {
            holder.mMerchantOffersTitle.setText(offersTitle);
            return;
        }

        offersTitle = activity.getString(R.string.merchant_tab_offers_offers_block_title);
        holder.mMerchantOffersTitle.setText(offersTitle);

    }

    public void bindCashback(IGMerchantCashbackView holder) {


        // With no merchant, the holder is left exactly as a previous bind set it.
        if (merchant == null) {
            return;
        }

        // Without cashback, only the message is shown and every later binder is skipped, so none
        // of them reads the merchant's cashback fields.
        if (!merchant.getHasCashback()) {
            holder.noCashbackText.setVisibility(View.VISIBLE);
            holder.merchantCashbackCard.setVisibility(View.GONE);
            holder.noCashbackText.setText(activity.getString(R.string.merchant_cashback_no_cashback));
            return;
        }
        // INVISIBLE rather than GONE keeps the message's space in the layout while the card is
        // shown.
        holder.noCashbackText.setVisibility(View.INVISIBLE);
        holder.merchantCashbackCard.setVisibility(View.VISIBLE);


        bindCashbackSquare(holder);
        bindCashbackText(holder);
        bindWebsiteRems(holder);
        bindConditions(holder);
        bindActivateButton(holder);
        bindCashbackSticker(activity, merchant, holder);
        bindLimitedOffer(activity, merchant, holder);
        bindExtraRems(holder);

        // The flag belongs to the adapter, not the holder, so only the first holder that is fully
        // bound gets its height recorded and its remarks collapsed.
        if (!extraRemsMeasured) {
            return;
        }

        // Measure the extra remarks once, then collapse them
        holder.extraRems.post(() -> {
            holder.extraRemsHeight = holder.extraRems.getMeasuredHeight();
            holder.extraRems.getLayoutParams().height = 0;
            holder.extraRems.requestLayout();
        });

        // Cleared right after posting, so a rebind that happens before the runnable runs does not
        // post a second measurement.
        extraRemsMeasured = false;
    }

    private void bindExtraRems(IGMerchantCashbackView holder) {

        String lRemsFormatted = "";

        // Joins the remarks with a blank line between them and no trailing separator: ["A", "B",
        // "C"] gives "A\n\nB\n\nC", and an empty list gives "", which bindConditions hides anyway.
        for (int i = 0; i < this.merchant.getExtraRems().size(); i++) {
            lRemsFormatted += this.merchant.getExtraRems().get(i);
            if (i != this.merchant.getExtraRems().size() - 1) {
                lRemsFormatted += "\n\n";
            }
        }


        holder.extraRems.setText(lRemsFormatted);

    }

    /**
     * With no extra remarks the whole section is hidden. The tablet wording is used on tablets,
     * in either orientation.
     */
    private void bindConditions(IGMerchantCashbackView holder) {

        if (this.merchant.getExtraRems().size() == 0) {
            holder.extraRemsLayout.setVisibility(View.GONE);
            return;
        }

        holder.extraRemsLayout.setVisibility(View.VISIBLE);

        if (activity.isTablet() || activity.isTabletLandscape()) {
            holder.conditions.setText(activity.getString(R.string.cashback_cell_label_conditions_tablet));
        } else {
            holder.conditions.setText(activity.getString(R.string.cashback_cell_label_conditions));
        }
    }

    private void bindActivateButton(IGMerchantCashbackView holder) {
        // Some holders have no activate button; in that case nothing is changed.
        if (holder.activateButton != null) {
            holder.activateButton.setText(activity.getString(R.string.cashback_cell_button_activate));
            // The cast expects a GradientDrawable background; SRC_IN tints the shape green and
            // keeps its outline.
            GradientDrawable drawable = (GradientDrawable) holder.activateButton.getBackground();
            drawable.setColorFilter(activity.getBaseContext().getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN);
            holder.activateButton.setBackground(drawable);
        }
    }


    private void bindVoucherCode(Voucher voucher, IGMerchantOffersView holder) {

        // Without a code or a signed-in user, the code view is hidden and the voucher button is
        // shown instead; otherwise the reverse.
        if (voucher.getCode() == null || AppState.Companion.getCurrentUser() == null) {
            holder.voucherCode.setVisibility(View.GONE);
            holder.btMerchantVoucher.setVisibility(View.VISIBLE);
            return;
        }

        holder.btMerchantVoucher.setVisibility(View.GONE);
        holder.voucherCode.setVisibility(View.VISIBLE);
        holder.voucherCode.setCode(voucher.getCode());

    }

    private void bindCashbackSquare(IGMerchantCashbackView holder) {
        String lSquareTextFull = MerchantTextHelper.getCashbackText(merchant, activity, true);

        // Spaces become line breaks so each word takes its own line; the size ratio is then
        // applied to the second line and to the last line only.
        String lSquareTextCut = lSquareTextFull.replace(" ", "\n");

        // Example: "up to 5%" becomes "up\nto\n5%", start is 3 and end is 6, so "to" (3..5) and
        // "5%" (6..8) are scaled. With no space, both indexes are -1 + 1 = 0, so the else branch
        // scales the whole text.
        int lStartIndex = lSquareTextCut.indexOf("\n") + 1;
        int lEndIndex = lSquareTextCut.lastIndexOf("\n") + 1;

        SpannableString lSpannableString = new SpannableString(lSquareTextCut);
        // With base 1 and parent base 1, getFraction returns the resource fraction value itself.
        float lFirstArgRatio = activity.getResources().getFraction(R.fraction.merchant_tab_offers_cashback_square_text_size_ratio, 1, 1);

        // True only when there are at least two line breaks. With exactly one, start equals end
        // and everything after the break is scaled.
        if (lEndIndex > lStartIndex) {
            lSpannableString.setSpan(new RelativeSizeSpan(lFirstArgRatio), lStartIndex, lSquareTextCut.indexOf("\n", lStartIndex), 0);
            lSpannableString.setSpan(new RelativeSizeSpan(lFirstArgRatio), lEndIndex, lSquareTextCut.length(), 0);
        } else {
            lSpannableString.setSpan(new RelativeSizeSpan(lFirstArgRatio), lStartIndex, lSquareTextCut.length(), 0);
        }

        holder.merchantCashbackSquareText.setText(lSpannableString);

        GradientDrawable drawable = (GradientDrawable) holder.merchantCashbackSquareLayout.getBackground();
        drawable.setColorFilter(activity.getBaseContext().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
        holder.merchantCashbackSquareLayout.setBackground(drawable);
    }

    private void bindCashbackText(IGMerchantCashbackView holder) {
        String lCashbackText = MerchantTextHelper.getCashbackText(merchant, activity, false);

        holder.merchantCashbackText.setText(StringUtils.capitalize(lCashbackText));

        if (merchant.getHasCashback()) {
            holder.merchantCashbackText.setTextColor(activity.getResources().getColor(R.color.green));

        } else {
            holder.merchantCashbackText.setTextColor(activity.getResources().getColor(R.color.grey));
        }

        // The previous cashback text gets a trailing line break so it sits on its own line above
        // the text that follows.
        if (merchant.getHasCashbackUp()) {
            String lPreviousCashbackText = MerchantTextHelper.getPreviousCashbackText(merchant, activity);
            holder.merchantCashbackInsteadText.setText(lPreviousCashbackText + "\n");
            holder.merchantCashbackInsteadText.setVisibility(View.VISIBLE);
        } else {
            holder.merchantCashbackInsteadText.setVisibility(View.GONE);
        }
    }

    private void bindWebsiteRems(IGMerchantCashbackView holder) {
        String lRemsFormatted = "";

        // Each website remark becomes a bullet line ending in a newline, so the text ends with a
        // line break; an empty list gives empty text.
        for (String rem : merchant.getWebsiteRems()) {
            lRemsFormatted += "\u2022" + " ";
            lRemsFormatted += rem;
            lRemsFormatted += "\n";
        }

        holder.merchantWebsiteRems.setText(lRemsFormatted);
    }

    public void bindOffer(IGMerchantOffersView holder, int position) {
        //If there is no merchant or no vouchers to show
        if (merchant == null || vouchers.size() <= 0) {
            holder.cvVoucherCard.setVisibility(View.GONE);
            holder.noCashbackText.setVisibility(View.VISIBLE);
            holder.noCashbackText.setText(activity.getString(R.string.merchant_tab_offers_no_offers));
            return;
        }

        bindVoucherItem(holder, position);
    }

    private void bindVoucherItem(IGMerchantOffersView holder, int position) {

        // The card is shown again and the message cleared on every bind, because this holder may
        // have been left in the empty state by an earlier bind.
        holder.cvVoucherCard.setVisibility(View.VISIBLE);
        holder.noCashbackText.setText("");

        // The no-offers wording is also set when the merchant has no cashback; the message's
        // visibility is not changed here.
        if (!merchant.getHasCashback()) {
            holder.noCashbackText.setText(activity.getString(R.string.merchant_tab_offers_no_offers));
        }

        // The position indexes the vouchers list directly, so it must be below vouchers.size().
        final Voucher lVoucher = vouchers.get(position);

        bindAdvantage(lVoucher, holder);

        bindTitle(lVoucher, holder);

        bindExpiration(lVoucher, holder);

        // The sign-in state is read once and passed to bindLastUsed, while bindVoucherCode checks
        // it itself.
        boolean lIsLoggued = AppState.Companion.getCurrentUser() != null;

        bindLastUsed(lVoucher, lIsLoggued, holder);

        bindVoucherCode(lVoucher, holder);

        // Without details, the favorite button is made INVISIBLE (its space is kept) and the
        // cashback label is removed from the layout.
        if (this.showDetails) {
            bindCashbackLabel(lVoucher, holder);
            holder.favoriteButtonView.setInformations(lVoucher);
        } else {
            holder.favoriteButtonView.setVisibility(View.INVISIBLE);
            holder.tvCashback.setVisibility(View.GONE);
        }

    }

    private void bindExpiration(Voucher lVoucher, IGMerchantOffersView holder) {
        // A null voucher leaves the previous text. A hidden end date shows generic validity
        // wording instead of a formatted label.
        if (lVoucher != null && !lVoucher.isHideEndDate()) {
            holder.tvExpirationDate.setText(VoucherTextFormatter.getExpirationLabel(lVoucher, activity));
        } else if (lVoucher != null && lVoucher.isHideEndDate()) {
            holder.tvExpirationDate.setText(activity.getResources().getText(R.string.voucher_validity_unknown_end_date));
        }
    }

    private void bindAdvantage(Voucher lVoucher, IGMerchantOffersView holder) {

        // The product image is shown only when the voucher has one and details are enabled; its
        // URL is built from the voucher id. Otherwise a grey-tinted badge shows a type icon or a
        // value.
        if (lVoucher.isHasImage() && showDetails) {
            BitmapUtils.loadInto(requestManager, holder.ivProductImage, UrlBuilder.formatPageUrl(lVoucher.getId()));
            holder.ivProductImage.setVisibility(View.VISIBLE);
            holder.rlAdvantageLayout.setVisibility(View.GONE);
        } else {
            holder.ivProductImage.setVisibility(View.GONE);
            holder.rlAdvantageLayout.setVisibility(View.VISIBLE);
            GradientDrawable drawable = (GradientDrawable) holder.rlAdvantageLayout.getBackground();
            drawable.setColorFilter(activity.getBaseContext().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
            holder.rlAdvantageLayout.setBackground(drawable);

            // These defaults suit the icon types; only PERCENT and unmatched types switch to the
            // value text.
            holder.ivVoucherAdvantageTypeIcon.setVisibility(View.VISIBLE);
            holder.tvAdvantageValue.setVisibility(View.GONE);

            if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.CONTEST.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_contest);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.COUPON.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_coupon);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.FREESHIPPING.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_freeshipping);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.GIFT.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_gift);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.NEWS.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_news);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.ODR.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_odr);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.PROMOTION.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_promotion);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.REDUCESHIPPING.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_reduceshipping);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.SALES.getType())) {
                holder.ivVoucherAdvantageTypeIcon.setImageResource(R.drawable.ic_sales);
            } else if (lVoucher.getMainAdvantageType().equals(VoucherAdvantageType.PERCENT.getType())) {
                // Example: with value 20, the label is "-20" followed by the voucher's value type.
                holder.ivVoucherAdvantageTypeIcon.setVisibility(View.GONE);
                holder.tvAdvantageValue.setVisibility(View.VISIBLE);
                holder.tvAdvantageValue.setText("-" + lVoucher.getMainAdvantageValue() + lVoucher.getMainAdvantageValueType());
            } else {
                // Any type not matched above shows the value and value type without the minus
                // sign.
                holder.ivVoucherAdvantageTypeIcon.setVisibility(View.GONE);
                holder.tvAdvantageValue.setVisibility(View.VISIBLE);
                holder.tvAdvantageValue.setText( lVoucher.getMainAdvantageValue() + lVoucher.getMainAdvantageValueType() );
            }
        }
    }

    /**
     * Does not notify the adapter; rows change only when they are bound again.
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    private void bindCashbackSticker(Context pContext, Merchant pMerchant, IGMerchantCashbackView holder) {
        // A merchant with assured cashback gets the sticker, tinted green with SRC_IN; otherwise
        // the sticker is removed from the layout.
        if (pMerchant.isCashbackAssured()) {
            holder.ivStickerIcon.setVisibility(View.VISIBLE);
            Drawable lStickerDraw = pContext.getResources().getDrawable(R.drawable.ic_guaranteed_cb);
            lStickerDraw.setColorFilter(new PorterDuffColorFilter(pContext.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN));
            holder.ivStickerIcon.setImageDrawable(lStickerDraw);
        } else {
            holder.ivStickerIcon.setVisibility(View.GONE);
        }
    }

    private void bindLimitedOffer (Context pContext, Merchant pMerchant, IGMerchantCashbackView holder) {
        // Only merchants for which isUmcMerchant is true get the label; its title is looked up by
        // the resource name "limited_offer".
        if (pMerchant.isUmcMerchant()) {
            holder.voucherLabel.setTitle(StringUtils.getStringResource(activity, "limited_offer"));
            holder.voucherLabel.setColor(activity.getResources().getColor(R.color.lipstick));
            holder.voucherLabel.setImage(activity.getResources().getDrawable(R.drawable.ic_limited_offer_2));
            holder.voucherLabel.setImageColor(activity.getResources().getColor(R.color.white));
        }
    }

    private void  bindLastUsed( Voucher pVoucher, boolean pIsLoggued, IGMerchantOffersView holder ){
        // formatLastUseDate is called even when the date is null. The line shows only with a code, a
        // signed-in user, a date and a non-null formatted text.
        String lLastUse = VoucherLastUseHelper.Companion.formatLastUseDate(pVoucher.getLastUseDate(), activity);
        if( pVoucher.getCode() != null && pIsLoggued && pVoucher.getLastUseDate() != null && lLastUse != null ) {
            holder.lastUsedDate.setTitle(lLastUse);
            holder.lastUsedDate.setVisibility(View.VISIBLE);
        }
        else {
            holder.lastUsedDate.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes the list directly; an out-of-range position throws.
     */
    public Voucher getVoucher(int position) {
        return vouchers.get(position);
    }

    private void bindTitle (Voucher pVoucher, IGMerchantOffersView holder) {
        holder.tvTitle.setText(pVoucher.getTitle());
        // A null or empty info text hides the condition line.
        if (pVoucher.getInfoBull() != null && !pVoucher.getInfoBull().equals("")) {
            holder.tvCondition.setText(pVoucher.getInfoBull());
            holder.tvCondition.setVisibility(View.VISIBLE);
        } else {
            holder.tvCondition.setVisibility(View.GONE);
        }
    }

    private void bindCashbackLabel(Voucher pVoucher, IGMerchantOffersView holder) {
        // The label is hidden when the voucher's merchant has no cashback or the main type is
        // CAHSBACK_UP. A voucher with no merchant always shows the label.
        if (pVoucher.getMerchant() != null && (!pVoucher.getMerchant().getHasCashback() || pVoucher.getMainAdvantageType().equals(VoucherAdvantageType.CAHSBACK_UP.getType()))) {
            holder.tvCashback.setVisibility(View.GONE);
        } else {
            holder.tvCashback.setVisibility(View.VISIBLE);
            MerchantTextHelper.applyVoucherText(holder.tvCashback, pVoucher, activity, false);
        }
    }


}
