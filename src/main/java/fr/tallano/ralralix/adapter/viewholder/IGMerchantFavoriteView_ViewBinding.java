/*
 * Fills the public view and colour fields of an IGMerchantFavoriteView from an inflated row
 * layout. The constructor resolves every view by id as required and routes favourite-button clicks
 * to activateCashback. It also reads five colour resources from the source view's context. unbind
 * nulls the view fields and detaches the button listener. It can run only once, and it leaves the
 * colour ints in place.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;

public class IGMerchantFavoriteView_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind, which uses null to reject a repeated call.
     */
    private IGMerchantFavoriteView target;

    /**
     * Kept only so unbind can remove the click listener installed here.
     */
    private View favoriteButton;

    public IGMerchantFavoriteView_ViewBinding(final IGMerchantFavoriteView target, View source) {
        this.target = target;

        View view;
        target.logo = Utils.findRequiredViewAsType(source, R.id.merchant_favorite_item_logo, "field 'logo'", ImageView.class);
        target.cashback = Utils.findRequiredViewAsType(source, R.id.merchant_favorite_item_cashback, "field 'cashback'", TextView.class);
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_favorite_item_merchant_name, "field 'merchantName'", TextView.class);
        target.nbVouchers = Utils.findRequiredViewAsType(source, R.id.merchant_favorite_item_nb_vouchers, "field 'nbVouchers'", VoucherCode.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.merchant_favorite_item_card, "field 'cardView'", LinearLayout.class);
        target.ivStickerIcon = Utils.findRequiredViewAsType(source, R.id.merchant_sticker_icon, "field 'ivStickerIcon'", ImageView.class);
        // Bound as required even though the holder marks its click handler optional, so a layout
        // without this button fails at bind time.
        view = Utils.findRequiredView(source, R.id.favorite_merchant_favorite_button, "field 'favoriteButtonView'");
        target.favoriteButtonView = Utils.castView(view, R.id.favorite_merchant_favorite_button, "field 'favoriteButtonView'", FavoriteButtonView.class);
        favoriteButton = view;
        // Debounced, so a rapid double tap on the favourite button triggers activateCashback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activateCashback();
            }
        });
        target.rlSuggestionsLayout = Utils.findRequiredViewAsType(source, R.id.merchant_favorite_item_card_suggestions_margin_layout, "field 'rlSuggestionsLayout'", RelativeLayout.class);

        // Colours come from the row's own context, so theme and configuration of that context
        // decide the resolved values.
        Context context = source.getContext();
        target.selectedBackgroundColor = ContextCompat.getColor(context, R.color.transparentColorPrimary);
        target.selectedTextColor = ContextCompat.getColor(context, R.color.white);
        // nonSelectedBackgroundColor and selectedTextColor both resolve from the same white
        // resource.
        target.nonSelectedBackgroundColor = ContextCompat.getColor(context, R.color.white);
        target.nonSelectedCashbackTextColor = ContextCompat.getColor(context, R.color.green);
        target.nonSelectedMerchantNameTextColor = ContextCompat.getColor(context, R.color.darkGrey);
    }

    @Override
    public void unbind() {
        IGMerchantFavoriteView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.cashback = null;
        target.merchantName = null;
        target.nbVouchers = null;
        target.cardView = null;
        target.ivStickerIcon = null;
        target.favoriteButtonView = null;
        target.rlSuggestionsLayout = null;

        // favoriteButton was bound as required, so it is non-null here and needs no check.
        favoriteButton.setOnClickListener(null);
        favoriteButton = null;
    }
}
