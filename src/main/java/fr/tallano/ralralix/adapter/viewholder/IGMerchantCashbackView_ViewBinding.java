/*
 * Fills the public view fields of an IGMerchantCashbackView from an inflated layout and wires
 * three click targets to its handler methods. The constructor resolves each child by resource id,
 * casts it to the field's type, and stores the views that receive listeners so unbind can detach
 * them later. The activate button is looked up as optional, so a layout without it still binds.
 * Every other view is required. The target is held until unbind runs, which nulls every field and
 * listener and may run only once.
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
import fr.tallano.ralralix.ui.voucher.VoucherTypeView;

public class IGMerchantCashbackView_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses a null value here to detect
     * a second call and throw.
     */
    private IGMerchantCashbackView target;

    /**
     * Stays null when the layout has no activate_button, which is why unbind checks it before
     * detaching.
     */
    private View activateButtonView;

    private View stickerIconView;

    private View extraRemsLayoutView;

    public IGMerchantCashbackView_ViewBinding(final IGMerchantCashbackView target, View source) {
        this.target = target;

        View view;
        // The Butter Knife lookup fails with an error naming the quoted field when the id is
        // absent or the view has another type.
        target.noCashbackText = Utils.findRequiredViewAsType(source, R.id.no_cashback_text, "field 'noCashbackText'", TextView.class);
        target.merchantCashbackCard = Utils.findRequiredViewAsType(source, R.id.merchant_cashback_card, "field 'merchantCashbackCard'", CardView.class);
        target.merchantCashbackSquareLayout = Utils.findRequiredViewAsType(source, R.id.cashback_square_layout, "field 'merchantCashbackSquareLayout'", LinearLayout.class);
        target.merchantCashbackSquareText = Utils.findRequiredViewAsType(source, R.id.cashback_square_text, "field 'merchantCashbackSquareText'", TextView.class);
        target.merchantCashbackText = Utils.findRequiredViewAsType(source, R.id.cashback_text, "field 'merchantCashbackText'", TextView.class);
        target.merchantCashbackInsteadText = Utils.findRequiredViewAsType(source, R.id.cashback_instead_text, "field 'merchantCashbackInsteadText'", TextView.class);
        target.merchantWebsiteRems = Utils.findRequiredViewAsType(source, R.id.website_rems, "field 'merchantWebsiteRems'", TextView.class);
        target.conditions = Utils.findRequiredViewAsType(source, R.id.conditions, "field 'conditions'", TextView.class);
        // Plain findViewById returns null when the id is missing, so activateButton may end up
        // null and no listener is attached.
        view = source.findViewById(R.id.activate_button);
        target.activateButton = Utils.castView(view, R.id.activate_button, "field 'activateButton'", TextView.class);
        if (view != null) {
            activateButtonView = view;
            // The debouncing listener drops taps that arrive while an earlier tap is still being
            // handled, so a quick double tap calls activateCashback once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.activateCashback();
                }
            });
        }
        // Required lookup, so this view is never null and unbind can detach its listener without a
        // check.
        view = Utils.findRequiredView(source, R.id.extra_rems_layout, "field 'extraRemsLayout'");
        target.extraRemsLayout = Utils.castView(view, R.id.extra_rems_layout, "field 'extraRemsLayout'", LinearLayout.class);
        extraRemsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExtraRemClick();
            }
        });
        target.extraRems = Utils.findRequiredViewAsType(source, R.id.extra_rems, "field 'extraRems'", TextView.class);
        target.voucherLabel = Utils.findRequiredViewAsType(source, R.id.featured_object_type_label, "field 'voucherLabel'", VoucherTypeView.class);
        // The sticker icon is both a field and a click target that routes to
        // onClickGuaranteedCashback.
        view = Utils.findRequiredView(source, R.id.merchant_sticker_icon, "field 'ivStickerIcon'");
        target.ivStickerIcon = Utils.castView(view, R.id.merchant_sticker_icon, "field 'ivStickerIcon'", ImageView.class);
        stickerIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGuaranteedCashback();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the target's fields are nulled.
        IGMerchantCashbackView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noCashbackText = null;
        target.merchantCashbackCard = null;
        target.merchantCashbackSquareLayout = null;
        target.merchantCashbackSquareText = null;
        target.merchantCashbackText = null;
        target.merchantCashbackInsteadText = null;
        target.merchantWebsiteRems = null;
        target.conditions = null;
        target.activateButton = null;
        target.extraRemsLayout = null;
        target.extraRems = null;
        target.voucherLabel = null;
        target.ivStickerIcon = null;

        // Mirrors the optional lookup in the constructor.
        if (activateButtonView != null) {
            activateButtonView.setOnClickListener(null);
            activateButtonView = null;
        }
        // Both of these views were bound as required, so they are non-null here after a successful
        // construction.
        extraRemsLayoutView.setOnClickListener(null);
        extraRemsLayoutView = null;
        stickerIconView.setOnClickListener(null);
        stickerIconView = null;
    }
}
