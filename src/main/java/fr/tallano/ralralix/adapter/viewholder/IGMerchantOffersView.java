/*
 * Holds the views of one merchant offer card so an adapter can fill them, and forwards two taps to
 * the shared ItemActionListener. Each tap passes the row's adapter position and the clicked view,
 * which lets one listener tell the favourite toggle from the open-offer button. The holder sets no
 * content itself; the adapter that creates it populates the fields and uses the gift drawable.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.LastUsedDateView;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.voucher.VoucherCode;
import fr.tallano.ralralix.ui.voucher.VoucherTypeView;

public class IGMerchantOffersView extends BaseViewHolder {

    @BindView(R.id.no_cashback_text)
    public TextView noCashbackText;

    @BindView(R.id.voucher_type_label)
    public VoucherTypeView voucherTypeView;

    @BindView(R.id.voucher_card)
    public CardView cvVoucherCard;

    @BindView(R.id.view_merchant_offer_layout)
    public RelativeLayout rlView;


    @BindView(R.id.voucher_favorite_button)
    public FavoriteButtonView favoriteButtonView;

    @BindView(R.id.voucher_advantage_layout)
    public RelativeLayout rlAdvantageLayout;

    @BindView(R.id.voucher_advantage_value)
    public TextView tvAdvantageValue;
    @BindView(R.id.voucher_advantage_type_icon)
    public ImageView ivVoucherAdvantageTypeIcon;

    @BindView(R.id.voucher_product_image)
    public ImageView ivProductImage;
    @BindView(R.id.voucher_title)
    public TextView tvTitle;
    @BindView(R.id.voucher_condition)
    public TextView tvCondition;
    @BindView(R.id.voucher_card_cashback)
    public TextView tvCashback;
    @BindView(R.id.voucher_code)
    public VoucherCode voucherCode;
    @BindView(R.id.merchant_voucher_code_button)
    public Button btMerchantVoucher;
    @BindView(R.id.featured_object_expiration_date)
    public TextView tvExpirationDate;
    @BindView(R.id.voucher_last_used_date_view)
    public LastUsedDateView lastUsedDate;

    /**
     * Resolved once at bind time from the row's context, for the adapter to use without reloading
     * the resource.
     */
    @BindDrawable(R.drawable.ic_gift)
    public Drawable icGift;

    /**
     * ButterKnife.bind fills the fields and installs the two click handlers declared below.
     */
    public IGMerchantOffersView(View inflate, ItemActionListener listener) {
        super(inflate, listener);
        ButterKnife.bind(this, inflate);
    }

    @OnClick(R.id.voucher_favorite_button)
    public void toggleFavorite() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or awaiting layout, so the listener can receive -1.
        super.listener.onAction(this.getAdapterPosition(), favoriteButtonView);
    }

    @OnClick(R.id.merchant_voucher_code_button)
    public void goToOffer() {
        // The button view is passed as the action source, distinguishing this tap from the
        // favourite toggle at the same position.
        super.listener.onAction(this.getAdapterPosition(), btMerchantVoucher);
    }
}
