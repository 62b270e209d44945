/*
 * Binds a user offer card: its text fields, background colour, merchant logo and header image.
 * bindUmc stores the model and context, starts both Glide loads and then fills the text.
 * bindCachedUmc fills the text but posts a header load only while headerTarget is still null,
 * through a runnable on the header view. The helpers read the umc and context fields, so these
 * must be set before any helper runs, which both bind methods do first.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.umc.dao.Umc;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.Date;
import java.util.HashMap;

public class IGUserUmcView extends BaseViewHolder {

    /**
     * Shared by every helper; set only by the bind methods.
     */
    Umc umc;
    private Context context;
    /**
     * Supplied by the adapter and used for both image requests.
     */
    com.bumptech.glide.RequestManager requestManager;

    @BindView(R.id.umc_object_header)
    public ImageView ivImageHeader;

    @BindView(R.id.umc_object_title)
    public TextView tvMerchantNameLogo;

    /**
     * Bound as optional, so it can be null in layouts without a logo image.
     */
    @BindView(R.id.umc_object_merchant_logo)
    public ImageView ivMerchantLogo;

    @BindView(R.id.umc_object_expiration_date)
    public TextView tvExpirationDateTextView;

    @BindView(R.id.umc_object_description)
    public TextView tvDescription;

    @BindView(R.id.umc_object_cashback)
    public TextView tvCashback;

    @BindView(R.id.card_view)
    public CardView cvCardView;

    public com.bumptech.glide.request.target.SimpleTarget<Bitmap> logoTarget;
    /**
     * scheduleHeaderImage posts no new load while this is non-null.
     */
    public com.bumptech.glide.request.target.SimpleTarget<Bitmap> headerTarget;

    public IGUserUmcView(View itemView, ItemActionListener itemActionListener, com.bumptech.glide.RequestManager requestManager) {
        super(itemView, itemActionListener);
        this.requestManager = requestManager;
        ButterKnife.bind(this, itemView);
    }

    private String expirationDateText() {
        String rawExpirationDate = this.umc.getEndDate();
        // The end date is parsed with a 'T' separator and a numeric zone offset such as +0100,
        // then rewritten as day/month/year for the label.
        Date expirationDate = DateUtils.parseDate(rawExpirationDate, "yyyy-MM-dd'T'HH:mm:ssZ");

        String formattedExpirationDate = DateUtils.formatDate(expirationDate, "dd/MM/yyyy");

        // The formatted date is supplied under the key date for the placeholder in the expiration
        // label string.
        HashMap<String, String> params = new HashMap<>();
        params.put("date", formattedExpirationDate);

        return StringUtils.replacePlaceholders(context.getString(R.string.voucher_cell_label_expiration_date), params);
    }

    private void loadMerchantLogo() {
        Merchant merchant = this.umc.getMerchant();
        // Without a merchant or a merchant id, no request is made, and the logo view keeps
        // whatever it showed before.
        if (merchant == null) {
            return;
        }

        Integer merchantId = merchant.getId();

        if (merchantId == null) {
            return;
        }

        String url = UrlBuilder.getImageUrlById(merchantId);

        com.bumptech.glide.BitmapTypeRequest<String> request = BitmapUtils.createRequest(requestManager, url).asBitmap();
        // SOURCE keeps the downloaded original on disk rather than resized copies.
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        UserUmcMerchantLogoTarget target = new UserUmcMerchantLogoTarget(this);
        request.into(target);
        // The target is kept on the holder after the request starts.
        this.logoTarget = target;
    }

    private void loadUmcImage() {
        Drawable noPictureDrawable = context.getResources().getDrawable(R.drawable.ic_no_picture);
        // SRC_IN paints the icon's opaque pixels in greyB, keeping its shape.
        noPictureDrawable.setColorFilter(context.getResources().getColor(R.color.greyB), PorterDuff.Mode.SRC_IN);

        com.bumptech.glide.BitmapTypeRequest<String> request = requestManager.load(UrlBuilder.prefixWithBaseUrl(this.getUmc().getImage())).asBitmap();
        // Asks for 32-bit decoding so the header keeps full colour depth.
        request.format(DecodeFormat.PREFER_ARGB_8888);
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE); // Origine

        // The same tinted icon is shown while loading and if the load fails.
        request.placeholder(noPictureDrawable);
        request.error(noPictureDrawable);

        UserUmcHeaderTarget headerTarget = new UserUmcHeaderTarget(this);
        request.into(headerTarget);
    }

    private void updateDetails() {
        Merchant merchant = this.umc.getMerchant();

        // parseColor throws on a colour string it can't read, before any of the text below is set.
        cvCardView.setBackgroundColor(Color.parseColor(this.umc.getBackgroundColor()));

        tvExpirationDateTextView.setText(this.expirationDateText());
        tvDescription.setText(this.umc.getSubTitle());
        // The offer title goes into the view named for the merchant name.
        tvMerchantNameLogo.setText(this.umc.getTitle());

        // Affichage du cashback
        String cashBackText = MerchantTextHelper.getCashbackText(merchant, context, false);
        tvCashback.setText(cashBackText);
    }

    public Umc getUmc() {
        return umc;
    }

    /**
     * Returns early while headerTarget is set; otherwise the loader is deferred through post on
     * the header view rather than run inline.
     */
    protected void scheduleHeaderImage() {
        if (this.headerTarget != null) {
            return;
        }

        final UserUmcImageLoader headerImageLoader = new UserUmcImageLoader(this);
        ivImageHeader.post(headerImageLoader);
    }

    /**
     * Does not touch the logo, so a logo loaded by an earlier bindUmc stays in place.
     */
    public void bindCachedUmc(Umc umc, Context context) {
        this.umc = umc;
        this.context = context;

        // L'image d'en-tête n'est chargée que si headerTarget est encore nul
        scheduleHeaderImage();
        this.updateDetails();
    }

    /**
     * The details are filled after both loads start, so the text does not wait for the images.
     */
    public void bindUmc(Umc umc, Context context) {
        this.umc = umc;
        this.context = context;

        this.loadMerchantLogo();
        this.loadUmcImage();
        this.updateDetails();
    }
}
