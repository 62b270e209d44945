/*
 * Connects IGUserUmcView's fields to views under the given root and clears them on unbind. Every
 * lookup is required except the merchant logo, which becomes null when its id is absent, so holder
 * code using it must allow for null.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGUserUmcView_ViewBinding implements Unbinder {
  private IGUserUmcView target;

  public IGUserUmcView_ViewBinding(IGUserUmcView target, View source) {
    this.target = target;

    // A required lookup throws when its id is missing or the view has the wrong type, and the
    // binding then never completes.
    target.ivImageHeader = Utils.findRequiredViewAsType(source, R.id.umc_object_header, "field 'ivImageHeader'", ImageView.class);
    target.tvMerchantNameLogo = Utils.findRequiredViewAsType(source, R.id.umc_object_title, "field 'tvMerchantNameLogo'", TextView.class);
    target.ivMerchantLogo = Utils.findOptionalViewAsType(source, R.id.umc_object_merchant_logo, "field 'ivMerchantLogo'", ImageView.class);
    target.tvExpirationDateTextView = Utils.findRequiredViewAsType(source, R.id.umc_object_expiration_date, "field 'tvExpirationDateTextView'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.umc_object_description, "field 'tvDescription'", TextView.class);
    target.cvCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cvCardView'", CardView.class);
    target.tvCashback = Utils.findRequiredViewAsType(source, R.id.umc_object_cashback, "field 'tvCashback'", TextView.class);
  }

  @Override
  public void unbind() {
    IGUserUmcView target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageHeader = null;
    target.tvMerchantNameLogo = null;
    target.ivMerchantLogo = null;
    target.tvExpirationDateTextView = null;
    target.tvDescription = null;
    target.cvCardView = null;
    target.tvCashback = null;
  }
}
