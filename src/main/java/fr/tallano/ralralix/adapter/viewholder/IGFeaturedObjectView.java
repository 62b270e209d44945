/*
 * Fills a featured-offer card for either a merchant or a voucher. bind stores the Glide request
 * manager and the context that every other method reads, so it must run first. It then branches on
 * the object type to bindMerchant or bindVoucher and, for four listed sections only, loads a wide
 * header picture. Both branches load a merchant logo through Glide, set the badge through setLabel
 * and style the main text by whether the advantage is cashback-up. The voucher branch also fills
 * the expiration date, last-use date, code and cashback lines, while favourite-button taps go to
 * the item listener.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralralix.framework.AppState;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace;
import com.ralralix.framework.model.featured.enumeration.MarketObjectType;
import com.ralralix.framework.model.featured.extension.FeaturedObjectExtensionKt;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType;
import com.ralralix.framework.model.voucher.enumeration.VoucherLabel;
import com.ralralix.framework.model.voucher.enumeration.VoucherType;
import com.ralralix.framework.model.voucher.extension.VoucherExtensionKt;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.helper.VoucherLastUseHelper;
import fr.tallano.ralralix.helper.VoucherTextFormatter;
import fr.tallano.ralralix.ui.LastUsedDateView;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.voucher.VoucherCode;
import fr.tallano.ralralix.ui.voucher.VoucherTypeView;

public class IGFeaturedObjectView extends ItemClickViewHolder {

  @BindView(R.id.featured_object_header)
  public ImageView ivImageHeader;

  @BindView(R.id.voucher_card_description_layout)
  public LinearLayout llDescriptionLayout;

  @BindView(R.id.featured_object_merchant_name_logo)
  public TextView tvMerchantNameLogo;

  @BindView(R.id.featured_object_merchant_logo)
  public ImageView ivMerchantLogo;

  @BindView(R.id.featured_object_product_logo)
  public ImageView ivProductLogo;

  @BindView(R.id.featured_object_type_label)
  public VoucherTypeView vtvTypeView;

  @BindView(R.id.featured_object_merchant_name)
  public TextView tvMerchantName;

  @BindView(R.id.featured_object_description)
  public TextView tvDescription;

  @BindView(R.id.featured_object_instead_description)
  public TextView tvInsteadOf;

  @BindView(R.id.featured_object_voucher_code)
  public VoucherCode voucherCode;

  @BindView(R.id.voucher_last_used_date_view)
  public LastUsedDateView lastUsedDate;

  @BindView(R.id.featured_object_expiration_date)
  public TextView tvExpirationDate;

  @BindView(R.id.voucher_card_cashback)
  public TextView tvCashback;

  @BindView(R.id.card_view)
  public CardView cvCardView;

  @BindView(R.id.featured_object_favorite_button)
  public FavoriteButtonView favoriteButtonView;

  /**
   * Replaced on every bind call; all image loads in this holder go through it.
   */
  protected com.bumptech.glide.RequestManager glideManager;
  private Context context;

  @OnClick(R.id.featured_object_favorite_button)
  public void toggleFavorite() {
    // getAdapterPosition is read at click time, so the index reflects the item's current place in
    // the list.
    this.listener.onAction(getAdapterPosition(), favoriteButtonView);
  }

  public IGFeaturedObjectView(View itemView, ItemActionListener imageActionListener) {
    super(itemView, imageActionListener);
    ButterKnife.bind(this, itemView);
  }

  private void showLastUsedDate(Voucher voucher) {
    String lastUsedDateDisplay = VoucherLastUseHelper.Companion.formatLastUseDate(voucher.getLastUseDate(), context);

    // The last-use line needs all four: a code, an open session, a stored last-use date and a
    // non-null formatted text. Any other case hides it, so a recycled card does not keep an old
    // date.
    if (voucher.getCode() != null &&
      AppState.Companion.getSession() != null &&
      voucher.getLastUseDate() != null &&
      lastUsedDateDisplay != null) {
      lastUsedDate.setTitle(lastUsedDateDisplay);
      lastUsedDate.setVisibility(View.VISIBLE);
    } else {
      lastUsedDate.setVisibility(View.GONE);
    }
  }

  public void bind(Context context, FeaturedObject featuredObject) {
    this.glideManager = com.bumptech.glide.Glide.with(context);
    this.context = context;

    // Any object type other than the merchant type is treated as a voucher.
    if (featuredObject.getObjectType().equals(MarketObjectType.Merchant.getType())) {
      bindMerchant(featuredObject);
    } else {
      bindVoucher(featuredObject);
    }

    // Only these four sections request a header image; every other section never calls loadImage.
    if (featuredObject.getSection().equals(FeaturedObjectSpace.Graal.getSpace()) ||
      featuredObject.getSection().equals(FeaturedObjectSpace.FeaturedRalralix.getSpace()) ||
      featuredObject.getSection().equals(FeaturedObjectSpace.AppHomeFeatured.getSpace()) ||
      featuredObject.getSection().equals(FeaturedObjectSpace.SpecialOpSalesHomeSelection.getSpace())) {
      loadImage(featuredObject);
    }
  }

  protected void bindMerchant(FeaturedObject featuredObject) {
    Merchant merchant = featuredObject.getMerchant();
    // Grey-tinted fallback, used only as the error image if the logo download fails.
    Drawable placeholder = this.context.getResources().getDrawable(R.drawable.ic_no_picture);
    placeholder.setColorFilter(this.context.getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);

    // An invalid object returns before any view is touched, so the card keeps whatever it showed
    // before.
    if (!FeaturedObjectExtensionKt.isValidObject(featuredObject)) {
      return;
    }

    BitmapRequestBuilder glideMerchantLogo = this.glideManager.load(UrlBuilder.getImageUrlById(merchant.getId()))
      .asBitmap();
    glideMerchantLogo.error(placeholder);
    glideMerchantLogo.format(DecodeFormat.PREFER_ARGB_8888);
    // RESULT caches the decoded, resized bitmap rather than the downloaded file.
    glideMerchantLogo.diskCacheStrategy(DiskCacheStrategy.RESULT);
    glideMerchantLogo.into(ivMerchantLogo);

    setLabel(featuredObject);

    this.tvDescription.setText(MerchantTextHelper.getCashbackText(merchant, this.context, false));
    // Cashback-up merchants get the cashback style plus the former rate in tvInsteadOf. Other
    // merchants get the title style and an empty tvInsteadOf, which also wipes text left from an
    // earlier bind.
    if (merchant.getHasCashbackUp()) {
      // The one-argument setTextAppearance exists only from API 23, so older devices use the
      // Context overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.tvDescription.setTextAppearance(R.style.CashbackTextView);
      } else {
        this.tvDescription.setTextAppearance(this.context, R.style.CashbackTextView);
      }

      this.tvInsteadOf.setText(MerchantTextHelper.getPreviousCashbackText(merchant, this.context));
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.tvDescription.setTextAppearance(R.style.VoucherTitleTextView);
      } else {
        this.tvDescription.setTextAppearance(this.context, R.style.VoucherTitleTextView);
      }

      this.tvInsteadOf.setText("");
    }

    // The code view is hidden on every merchant card.
    voucherCode.setVisibility(View.GONE);

    this.favoriteButtonView.setInformations(merchant);
  }

  protected void bindVoucher(FeaturedObject featuredObject) {
    Voucher voucher = featuredObject.getVoucher();
    Drawable placeholder = this.context.getResources().getDrawable(R.drawable.ic_no_picture);
    placeholder.setColorFilter(this.context.getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
    // The placeholder is set before the validity check, so even an invalid voucher replaces a logo
    // left from a recycled card.
    ivMerchantLogo.setImageDrawable(placeholder);

    if (!FeaturedObjectExtensionKt.isValidObject(featuredObject)) {
      return;
    }

    // Both views are hidden for each valid voucher, before bind may start a header load for the
    // listed sections.
    tvMerchantNameLogo.setVisibility(View.GONE);
    ivImageHeader.setVisibility(View.GONE);

    // Every voucher except an internal product (PRODUCT type in a section containing
    // app_internal_) shows the merchant logo; the internal-product case is handled at the end of
    // the method. tvMerchantName and ivProductLogo are optional bindings, hence the null checks.
    if (!(voucher.getType().equals(VoucherType.PRODUCT.getType()) &&
      featuredObject.getSection().contains("app_internal_"))) {
      tvDescription.setGravity(Gravity.CENTER);
      llDescriptionLayout.setGravity(Gravity.CENTER);
      if (tvMerchantName != null) {
        tvMerchantName.setVisibility(View.GONE);
      }
      ivMerchantLogo.setVisibility(View.VISIBLE);
      if (ivProductLogo != null) {
        ivProductLogo.setVisibility(View.GONE);
      }

      com.bumptech.glide.BitmapTypeRequest<String> glideMerchantLogo = this.glideManager.load(UrlBuilder.getImageUrlById(voucher.getMerchantId()))
        .asBitmap();
      // PNG is lossless, so the quality argument 0 has no effect on the cached file.
      glideMerchantLogo.encoder(
        new com.bumptech.glide.load.resource.bitmap.BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
      glideMerchantLogo.format(DecodeFormat.PREFER_ARGB_8888);
      glideMerchantLogo.diskCacheStrategy(DiskCacheStrategy.RESULT);
      // A custom target receives the bitmap together with the voucher, instead of Glide setting
      // ivMerchantLogo directly.
      glideMerchantLogo.into(new FeaturedMerchantLogoTarget(this, voucher));
    }

    this.tvDescription.setText(VoucherTextFormatter.getDisplayTitle(voucher, this.context));
    // Same styling rule as for merchants, keyed on the voucher's main advantage type; the former
    // rate comes from the voucher's merchant.
    if (voucher.getMainAdvantageType().equals(VoucherAdvantageType.CAHSBACK_UP.getType())) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.tvDescription.setTextAppearance(R.style.CashbackTextView);
      } else {
        this.tvDescription.setTextAppearance(this.context, R.style.CashbackTextView);
      }

      this.tvInsteadOf.setText(MerchantTextHelper.getPreviousCashbackText(voucher.getMerchant(), this.context));
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.tvDescription.setTextAppearance(R.style.VoucherTitleTextView);
      } else {
        this.tvDescription.setTextAppearance(this.context, R.style.VoucherTitleTextView);
      }

      this.tvInsteadOf.setText("");
    }

    // These run only for vouchers that passed the validity check above.
    setLabel(featuredObject);
    setExpirationDate(voucher);
    showLastUsedDate(voucher);
    setVoucherCode(voucher);
    setCashback(voucher);

    this.favoriteButtonView.setInformations(voucher);

    // Internal product offers show the product picture and merchant name instead of the merchant logo
    if (voucher.getType().equals(VoucherType.PRODUCT.getType()) && featuredObject.getSection().contains("app_internal_")) {
      tvDescription.setGravity(Gravity.CENTER);
      llDescriptionLayout.setGravity(Gravity.CENTER);
      if (tvMerchantName != null) {
        tvMerchantName.setVisibility(View.VISIBLE);
        tvMerchantName.setText(voucher.getMerchant().getName());
      }
      ivMerchantLogo.setVisibility(View.GONE);
      ivProductLogo.setVisibility(View.VISIBLE);

      // The product picture address is built from the voucher id, not the merchant id.
      String productPictureUrl = UrlBuilder.formatPageUrl(voucher.getId());
      BitmapUtils.loadInto(glideManager, ivProductLogo, productPictureUrl);
    }
  }

  private void setLabel(FeaturedObject featuredObject) {
    VoucherLabel label;
    // Priority: the app-home section always wins with MOBILE_EXCLU. Next, a voucher whose merchant
    // isUmcMerchant gets LIMITED_OFFER, then the voucher's own label. A merchant object outside
    // app-home falls to CLASSIC.
    if (featuredObject.getSection() != null && featuredObject.getSection().equals(FeaturedObjectSpace.AppHomeFeatured.getSpace())) {
      label = VoucherLabel.MOBILE_EXCLU;
    } else {
      if (featuredObject.getVoucher() != null && featuredObject.getVoucher().getMerchant() != null && featuredObject.getVoucher().getMerchant().isUmcMerchant()) {
        label = VoucherLabel.LIMITED_OFFER;
      } else if (featuredObject.getVoucher() != null) {
        label = VoucherExtensionKt.getVoucherLabel(featuredObject.getVoucher());
      } else {
        label = VoucherLabel.CLASSIC;
      }
    }

    // CLASSIC clears every badge field, so a recycled card drops a previous badge; only
    // LIMITED_OFFER sets an icon, tinted white.
    switch (label) {
      case CASHBACK_UP:
        vtvTypeView.setTitle(StringUtils.getStringResource(this.context, "voucher_cell_label_exclu_cashbackup"));
        vtvTypeView.setColor(context.getResources().getColor(R.color.green));
        vtvTypeView.setImage(null);
        vtvTypeView.setImageColor(null);
        break;
      case LIMITED_OFFER:
        vtvTypeView.setTitle(StringUtils.getStringResource(this.context, "limited_offer"));
        vtvTypeView.setColor(context.getResources().getColor(R.color.lipstick));
        vtvTypeView.setImage(context.getResources().getDrawable(R.drawable.ic_limited_offer_2));
        vtvTypeView.setImageColor(context.getResources().getColor(R.color.white));
        break;
      case MOBILE_EXCLU:
        vtvTypeView.setTitle(StringUtils.getStringResource(this.context, "voucher_cell_label_exclu_mobile"));
        vtvTypeView.setColor(context.getResources().getColor(R.color.teal));
        vtvTypeView.setImage(null);
        vtvTypeView.setImageColor(null);
        break;
      case RALRALIX_EXCLU:
        vtvTypeView.setTitle(StringUtils.getStringResource(this.context, "voucher_cell_label_exclu_ralralix"));
        vtvTypeView.setColor(context.getResources().getColor(R.color.blue));
        vtvTypeView.setImage(null);
        vtvTypeView.setImageColor(null);
        break;
      case CLASSIC:
        vtvTypeView.setTitle(null);
        vtvTypeView.setColor(null);
        vtvTypeView.setImage(null);
        vtvTypeView.setImageColor(null);
        break;
    }
  }

  protected void setCashback(Voucher voucher) {
    // Cashback-up vouchers already show their rate in tvDescription, so this separate line appears
    // only for other vouchers whose merchant has cashback.
    if (voucher.getMerchant().getHasCashback() && !voucher.getMainAdvantageType().equals(VoucherAdvantageType.CAHSBACK_UP.getType())) {
      tvCashback.setVisibility(View.VISIBLE);
      MerchantTextHelper.applyVoucherText(tvCashback, voucher, context, false);
    } else {
      tvCashback.setVisibility(View.GONE);
    }
  }

  protected void loadImage(FeaturedObject featuredObject) {
    Drawable placeholder = this.context.getResources().getDrawable(R.drawable.ic_no_picture);
    placeholder.setColorFilter(this.context.getResources().getColor(R.color.greyB), PorterDuff.Mode.SRC_IN);

    String imageUrl = featuredObject.getImage();
    // With no image URL nothing is requested, and the header keeps its current state.
    if (imageUrl == null) {
      return;
    }

    // The stored path is prefixed with the base URL. SOURCE caches the downloaded file, and the
    // tinted placeholder shows both while loading and on error.
    com.bumptech.glide.BitmapTypeRequest<String> glideOffer = this.glideManager.load(UrlBuilder.prefixWithBaseUrl(imageUrl))
      .asBitmap();
    glideOffer.format(DecodeFormat.PREFER_ARGB_8888);
    glideOffer.diskCacheStrategy(DiskCacheStrategy.SOURCE);
    glideOffer.placeholder(placeholder);
    glideOffer.error(placeholder);
    glideOffer.into(new FeaturedHeaderImageTarget(this));
  }

  protected void setVoucherCode(Voucher voucher) {
    // A code is shown only when the voucher has one and a user session exists.
    if (voucher.getCode() != null && AppState.Companion.getSession() != null) {
      this.voucherCode.setVisibility(View.VISIBLE);
      this.voucherCode.setCode(voucher.getCode());
    } else {
      this.voucherCode.setVisibility(View.GONE);
    }
  }

  private void setExpirationDate(Voucher voucher) {
    // Vouchers that hide their end date show a fixed unknown-end-date text; a null voucher leaves
    // the field unchanged.
    if (voucher != null && !voucher.isHideEndDate()) {
      this.tvExpirationDate.setText(VoucherTextFormatter.getExpirationLabel(voucher, this.context));
    } else if (voucher != null && voucher.isHideEndDate()) {
      this.tvExpirationDate.setText(this.context.getResources().getText(R.string.voucher_validity_unknown_end_date));
    }
  }

}
