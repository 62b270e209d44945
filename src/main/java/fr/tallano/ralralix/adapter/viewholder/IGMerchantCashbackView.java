/*
 * Holds a merchant cashback card and routes its taps. The activate button forwards to the item
 * listener with the adapter position, and the sticker icon opens an alert through the owning
 * activity. The extra-rems layout toggles an animated panel whose open height is read from
 * extraRemsHeight and whose state is kept in extraRemsExpanded.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.voucher.VoucherTypeView;

public class IGMerchantCashbackView extends ItemClickViewHolder {

    @BindView(R.id.merchant_cashback_card)
    public CardView merchantCashbackCard;

    @BindView(R.id.cashback_square_layout)
    public LinearLayout merchantCashbackSquareLayout;

    @BindView(R.id.cashback_square_text)
    public TextView merchantCashbackSquareText;

    @BindView(R.id.merchant_sticker_icon)
    public ImageView ivStickerIcon;

    @BindView(R.id.featured_object_type_label)
    public VoucherTypeView voucherLabel;

    @BindView(R.id.no_cashback_text)
    public TextView noCashbackText;

    @BindView(R.id.cashback_text)
    public TextView merchantCashbackText;

    @BindView(R.id.cashback_instead_text)
    public TextView merchantCashbackInsteadText;

    @BindView(R.id.website_rems)
    public TextView merchantWebsiteRems;

    @BindView(R.id.extra_rems_layout)
    public LinearLayout extraRemsLayout;

    @BindView(R.id.extra_rems)
    public TextView extraRems;

    @BindView(R.id.conditions)
    public TextView conditions;

    @BindView(R.id.activate_button)
    public TextView activateButton;

    public boolean extraRemsExpanded = false;
    /**
     * Target height for the extra-rems panel. Nothing in this class sets it, so callers must
     * assign it before expandExtraRems, or the panel animates from 0 to 0.
     */
    public int extraRemsHeight;

    /**
     * Supplies the string and the alert dialog for the guaranteed-cashback tap.
     */
    private BaseActivity activity;

    public IGMerchantCashbackView(View itemView, ItemActionListener listener, BaseActivity activity) {
        super(itemView, listener);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    @Optional
    @OnClick(R.id.activate_button)
    public void activateCashback() {
        this.listener.onAction(this.getAdapterPosition(), activateButton);
    }

    public void expandExtraRems() {
        Animations.animateHeight(this.extraRems, 0, this.extraRemsHeight);
        this.extraRemsExpanded = true;
    }

    public void collapseExtraRems() {
        Animations.animateHeightConditional(this.extraRems, 0, this.extraRemsHeight, false);
        this.extraRemsExpanded = false;
    }

    @Optional
    @OnClick(R.id.merchant_sticker_icon)
    public void onClickGuaranteedCashback() {
        // Null is cast to the listener type to pick this overload of showAlertWithListeners.
        activity.showAlertWithListeners(activity.getString(R.string.cashback_guarenteed),
                (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
    }

    @Optional
    @OnClick(R.id.extra_rems_layout)
    public void onExtraRemClick() {
        // The flag, not the view's measured height, decides the direction, so it must stay in step
        // with the two methods that set it.
        if (this.extraRemsExpanded) {
            collapseExtraRems();
        } else {
            expandExtraRems();
        }
    }
}
