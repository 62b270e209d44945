/*
 * Wires the views of IGMerchantView by id and treats the favorite button as optional. The button
 * is looked up without a required check and, when found, gets a MerchantViewFavoriteClickListener.
 * unbind nulls the fields and detaches that listener.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;

public class IGMerchantView_ViewBinding implements Unbinder {
    private IGMerchantView target;

    private View favoriteView;

    public IGMerchantView_ViewBinding(IGMerchantView target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.merchant_item_logo, "field 'ivLogo'", ImageView.class);
        target.tvMerchantCashback = Utils.findRequiredViewAsType(source, R.id.merchant_item_cashback_text, "field 'tvMerchantCashback'", TextView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.merchant_item_name_text, "field 'tvMerchantName'", TextView.class);
        target.vcMerchantVouchers = Utils.findRequiredViewAsType(source, R.id.merchant_item_nb_vouchers, "field 'vcMerchantVouchers'", VoucherCode.class);

        // findViewById returns null when the layout lacks the button; castView then leaves the
        // field null rather than failing.
        View base_view = source.findViewById(R.id.merchant_item_favorite_btn);
        target.fbFavoriteButton = Utils.castView(base_view, R.id.merchant_item_favorite_btn, "field 'fbFavoriteButton'", FavoriteButtonView.class);
        if (base_view != null) {
            // favoriteView is kept only when the button exists, so that unbind can remove its
            // listener.
            favoriteView = base_view;
            base_view.setOnClickListener(new MerchantViewFavoriteClickListener(this, target));
        }

        target.ivStickerIcon = Utils.findRequiredViewAsType(source, R.id.merchant_sticker_icon, "field 'ivStickerIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        IGMerchantView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvMerchantCashback = null;
        target.tvMerchantName = null;
        target.vcMerchantVouchers = null;
        target.fbFavoriteButton = null;
        target.ivStickerIcon = null;

        // Only a button that was found had a listener attached, so only that one is detached.
        if (favoriteView != null) {
            favoriteView.setOnClickListener(null);
            favoriteView = null;
        }
    }
}
