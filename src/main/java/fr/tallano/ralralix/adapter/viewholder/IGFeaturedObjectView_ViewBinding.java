/*
 * Connects IGFeaturedObjectView to its item layout. Each field is looked up by id and cast to its
 * widget type, and the favourite button also gets a click listener that calls toggleFavorite.
 * unbind reverses this by nulling every field and removing that listener, and it can run only once
 * per binding.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.LastUsedDateView;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;
import fr.tallano.ralralix.ui.voucher.VoucherTypeView;

public class IGFeaturedObjectView_ViewBinding implements Unbinder {
  private IGFeaturedObjectView target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View favoriteButtonClickView;

  public IGFeaturedObjectView_ViewBinding(final IGFeaturedObjectView target, View source) {
    this.target = target;

    // Optional lookups (header, product logo, merchant name, last-use view) yield null when a
    // layout lacks them. Required ones fail here instead, naming the missing field in the message.
    target.ivImageHeader = Utils.findOptionalViewAsType(source, R.id.featured_object_header, "field 'ivImageHeader'", ImageView.class);
    target.llDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.voucher_card_description_layout, "field 'llDescriptionLayout'", LinearLayout.class);
    target.tvMerchantNameLogo = Utils.findRequiredViewAsType(source, R.id.featured_object_merchant_name_logo, "field 'tvMerchantNameLogo'", TextView.class);
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.featured_object_merchant_logo, "field 'ivMerchantLogo'", ImageView.class);
    target.ivProductLogo = Utils.findOptionalViewAsType(source, R.id.featured_object_product_logo, "field 'ivProductLogo'", ImageView.class);
    target.vtvTypeView = Utils.findRequiredViewAsType(source, R.id.featured_object_type_label, "field 'vtvTypeView'", VoucherTypeView.class);
    target.tvMerchantName = Utils.findOptionalViewAsType(source, R.id.featured_object_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.featured_object_description, "field 'tvDescription'", TextView.class);
    target.tvInsteadOf = Utils.findRequiredViewAsType(source, R.id.featured_object_instead_description, "field 'tvInsteadOf'", TextView.class);
    target.voucherCode = Utils.findRequiredViewAsType(source, R.id.featured_object_voucher_code, "field 'voucherCode'", VoucherCode.class);
    target.lastUsedDate = Utils.findOptionalViewAsType(source, R.id.voucher_last_used_date_view, "field 'lastUsedDate'", LastUsedDateView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.featured_object_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvCashback = Utils.findRequiredViewAsType(source, R.id.voucher_card_cashback, "field 'tvCashback'", TextView.class);
    target.cvCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cvCardView'", CardView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to FavoriteButtonView.
    View view = Utils.findRequiredView(source, R.id.featured_object_favorite_button, "field 'favoriteButtonView' and method 'toggleFavorite'");
    target.favoriteButtonView = Utils.castView(view, R.id.featured_object_favorite_button, "field 'favoriteButtonView'", FavoriteButtonView.class);
    favoriteButtonClickView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to toggleFavorite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    IGFeaturedObjectView target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageHeader = null;
    target.llDescriptionLayout = null;
    target.tvMerchantNameLogo = null;
    target.ivMerchantLogo = null;
    target.ivProductLogo = null;
    target.vtvTypeView = null;
    target.tvMerchantName = null;
    target.tvDescription = null;
    target.tvInsteadOf = null;
    target.voucherCode = null;
    target.lastUsedDate = null;
    target.tvExpirationDate = null;
    target.tvCashback = null;
    target.cvCardView = null;
    target.favoriteButtonView = null;

    // The anonymous listener captured target, so removing it drops that last reference to the
    // holder from the button.
    favoriteButtonClickView.setOnClickListener(null);
    favoriteButtonClickView = null;
  }
}
