/*
 * Binds every public view field of an IGMerchantOffersView and connects its favourite and
 * voucher-code buttons to toggleFavorite and goToOffer. Each view is looked up as required, so a
 * layout missing any id fails at construction with a message naming the field. The two clickable
 * views are stored so unbind can remove their listeners. unbind nulls the fields, may run only
 * once, and does not clear the drawable.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.LastUsedDateView;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;
import fr.tallano.ralralix.ui.voucher.VoucherTypeView;

public class IGMerchantOffersView_ViewBinding implements Unbinder {
    /**
     * Set until unbind, where null marks the binding as already cleared.
     */
    private IGMerchantOffersView target;

    /**
     * Remembered only for detaching the listener in unbind.
     */
    private View favoriteButton;

    /**
     * The voucher-code button, also remembered only so unbind can detach its listener.
     */
    private View voucherCodeButton;

    public IGMerchantOffersView_ViewBinding(final IGMerchantOffersView target, View source) {
        this.target = target;

        View view;
        // Required lookup, which raises an error naming rlView when the id is absent or the view
        // is not a RelativeLayout.
        target.rlView = Utils.findRequiredViewAsType(source, R.id.view_merchant_offer_layout, "field 'rlView'", RelativeLayout.class);
        target.noCashbackText = Utils.findRequiredViewAsType(source, R.id.no_cashback_text, "field 'noCashbackText'", TextView.class);
        target.voucherTypeView = Utils.findRequiredViewAsType(source, R.id.voucher_type_label, "field 'voucherTypeView'", VoucherTypeView.class);
        target.cvVoucherCard = Utils.findRequiredViewAsType(source, R.id.voucher_card, "field 'cvVoucherCard'", CardView.class);
        // The description names both the field and the click method, so a failure message points
        // at both uses of this id.
        view = Utils.findRequiredView(source, R.id.voucher_favorite_button, "field 'favoriteButtonView' and method 'toggleFavorite'");
        target.favoriteButtonView = Utils.castView(view, R.id.voucher_favorite_button, "field 'favoriteButtonView'", FavoriteButtonView.class);
        favoriteButton = view;
        // Debounced, so repeated quick taps produce one toggleFavorite call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleFavorite();
            }
        });
        target.rlAdvantageLayout = Utils.findRequiredViewAsType(source, R.id.voucher_advantage_layout, "field 'rlAdvantageLayout'", RelativeLayout.class);
        target.tvAdvantageValue = Utils.findRequiredViewAsType(source, R.id.voucher_advantage_value, "field 'tvAdvantageValue'", TextView.class);
        target.ivVoucherAdvantageTypeIcon = Utils.findRequiredViewAsType(source, R.id.voucher_advantage_type_icon, "field 'ivVoucherAdvantageTypeIcon'", ImageView.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.voucher_product_image, "field 'ivProductImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.voucher_title, "field 'tvTitle'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.voucher_condition, "field 'tvCondition'", TextView.class);
        target.tvCashback = Utils.findRequiredViewAsType(source, R.id.voucher_card_cashback, "field 'tvCashback'", TextView.class);
        target.voucherCode = Utils.findRequiredViewAsType(source, R.id.voucher_code, "field 'voucherCode'", VoucherCode.class);
        // Same pattern as the favourite button, with the description naming goToOffer as the click
        // target.
        view = Utils.findRequiredView(source, R.id.merchant_voucher_code_button, "field 'btMerchantVoucher' and method 'goToOffer'");
        target.btMerchantVoucher = Utils.castView(view, R.id.merchant_voucher_code_button, "field 'btMerchantVoucher'", Button.class);
        voucherCodeButton = view;
        // Debounced, so a double tap opens the offer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToOffer();
            }
        });
        target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.featured_object_expiration_date, "field 'tvExpirationDate'", TextView.class);
        target.lastUsedDate = Utils.findRequiredViewAsType(source, R.id.voucher_last_used_date_view, "field 'lastUsedDate'", LastUsedDateView.class);

        // Loaded from the source view's context, so each binding gets its own drawable instance
        // for icGift.
        target.icGift = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_gift);
    }

    @Override
    public void unbind() {
        // Local copy lets the field be cleared before the views are released.
        IGMerchantOffersView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases view references so the holder no longer keeps the layout reachable after
        // unbinding.
        target.rlView = null;
        target.noCashbackText = null;
        target.voucherTypeView = null;
        target.cvVoucherCard = null;
        target.favoriteButtonView = null;
        target.rlAdvantageLayout = null;
        target.tvAdvantageValue = null;
        target.ivVoucherAdvantageTypeIcon = null;
        target.ivProductImage = null;
        target.tvTitle = null;
        target.tvCondition = null;
        target.tvCashback = null;
        target.voucherCode = null;
        target.btMerchantVoucher = null;
        target.tvExpirationDate = null;
        target.lastUsedDate = null;

        // Both buttons were bound as required, so no null checks are needed before removing their
        // listeners.
        favoriteButton.setOnClickListener(null);
        favoriteButton = null;
        voucherCodeButton.setOnClickListener(null);
        voucherCodeButton = null;
    }
}
