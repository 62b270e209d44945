/*
 * Shows one merchant in a list row. bind sets a grey placeholder logo, clears the previous logo
 * request, picks a sticker and starts a Glide load of the logo by merchant id. It then fills in
 * the name, cashback text, voucher count and favorite button. The target field carries the last
 * logo request across binds, so a recycled holder can cancel it before starting a new one. Taps on
 * the favorite button go to the ItemActionListener with the row's adapter position.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.voucher.VoucherCode;

/**
 * Merchant Item View for Merchant Tab
 */
public class IGMerchantView extends BaseViewHolder {

    @BindView(R.id.merchant_item_logo)
    public ImageView ivLogo;
    @BindView(R.id.merchant_item_cashback_text)
    public TextView tvMerchantCashback;

    @BindView(R.id.merchant_item_name_text)
    public TextView tvMerchantName;

    @BindView(R.id.merchant_item_nb_vouchers)
    public VoucherCode vcMerchantVouchers;

    @BindView(R.id.merchant_item_favorite_btn)
    public FavoriteButtonView fbFavoriteButton;

    @BindView(R.id.merchant_sticker_icon)
    public ImageView ivStickerIcon;

    private Drawable placeholderDrawable;
    /**
     * Last logo target handed to Glide; bind clears its request before the next load so an earlier
     * merchant's logo does not land in this row.
     */
    private com.bumptech.glide.request.target.SimpleTarget<Bitmap> target;
    /**
     * Glide RequestManager for the activity passed to the latest bind.
     */
    private com.bumptech.glide.RequestManager requestManager;


    public IGMerchantView(View v, ItemActionListener listener) {
        super(v, listener);

        ButterKnife.bind(this, v);
    }


    public void bind(BaseActivity context, Merchant mMerchant) {
        // Init glide requestManager
        requestManager = com.bumptech.glide.Glide.with(context);

        // Set temporary placeholder
        placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_no_picture);
        // Tints the placeholder grey with SRC_IN, which keeps the icon's shape and replaces its
        // colors.
        placeholderDrawable.setColorFilter(context.getResources().getColor(R.color.greyB), PorterDuff.Mode.SRC_IN);
        // The placeholder shows at once, before the previous request is cleared and the new logo
        // request is made.
        ivLogo.setImageDrawable(placeholderDrawable);

        // Clear previous target
        if (target != null) target.getRequest().clear();

        // Set sticker icon
        applyStickerIcon(context, mMerchant);

        // Load picture url through Glide
        MerchantLogoTarget logoTarget = new MerchantLogoTarget(this);
        // The logo URL is built from the merchant id alone.
        BitmapUtils.createRequest(requestManager, UrlBuilder.getImageUrlById(mMerchant.getId())).asBitmap().into(logoTarget);
        // Kept so that the next bind can clear this request.
        target = (com.bumptech.glide.request.target.SimpleTarget<Bitmap>) logoTarget;

        tvMerchantName.setText(mMerchant.getName());

        // Setting cashback text
        tvMerchantCashback.setText(MerchantTextHelper.getCashbackText(mMerchant, context, false));

        // Setting vouchers nb
        if (mMerchant.getNbAllVouchers() > 0) {
            vcMerchantVouchers.setVisibility(View.VISIBLE);
            // The count is shown as text through setCode; with zero vouchers the view is hidden
            // instead.
            vcMerchantVouchers.setCode("" + mMerchant.getNbAllVouchers());
        } else {
            vcMerchantVouchers.setVisibility(View.GONE);
        }

        // The favorite button is an optional binding and may be absent from the layout, hence the
        // null check.
        if (fbFavoriteButton != null) fbFavoriteButton.setInformations(mMerchant);
    }

    /**
     * Bound only when the button exists in the layout; forwards the tap with the current adapter
     * position and the button view, and leaves the favorite change to the listener.
     */
    @Optional @OnClick(R.id.merchant_item_favorite_btn)
    public void toggleFavorite() {
        // Pass the event to the Listener of the viewHolder
        listener.onAction(getAdapterPosition(), fbFavoriteButton);
    }

    /**
     * Apply the good sticker icon for the merchant
     * It could be the sticker "Offre limitée" or the ribbon "Cashback garanti"
     * @param context App context
     * @param mMerchant Merchant object
     */
    private void applyStickerIcon(Context context, Merchant mMerchant) {

        // The UMC check comes first, so a merchant that is both UMC and cashback-assured gets only
        // the limited-offer sticker; if neither flag is set, the icon is hidden.
        if (mMerchant.isUmcMerchant()) {
            // Apply umc icon
            ivStickerIcon.setVisibility(View.VISIBLE);
            Drawable limitedDrawable = context.getResources().getDrawable(R.drawable.ic_limited_offer);
            limitedDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.lipstick), PorterDuff.Mode.SRC_IN));
            // The tinted drawable is set as the background of the sticker view, not as its image.
            ivStickerIcon.setBackground(limitedDrawable);
        } else if (mMerchant.isCashbackAssured()) {
            // Apply guaranteed cashback icon
            ivStickerIcon.setVisibility(View.VISIBLE);
            Drawable ribbonCashBackDrawable = context.getResources().getDrawable(R.drawable.ic_guaranteed_cb);
            ribbonCashBackDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN));
            ivStickerIcon.setBackground(ribbonCashBackDrawable);
        } else {
            ivStickerIcon.setVisibility(View.GONE);
        }
    }

}
