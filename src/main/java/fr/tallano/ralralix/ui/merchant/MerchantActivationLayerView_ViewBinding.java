/*
 * Connects a MerchantActivationLayerView to the child views of its layout. The constructor looks
 * up ten views by id inside source and stores each one in a field of the target, and unbind sets
 * those fields back to null. The two calls must come in that order, and unbind may run only once
 * per binding.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.LoaderView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;

public class MerchantActivationLayerView_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value here marks the binding as already
     * cleared.
     */
    private MerchantActivationLayerView target;

    public MerchantActivationLayerView_ViewBinding(MerchantActivationLayerView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from source or
        // the view has a different class, so the layout must contain all ten ids.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_logo, "field 'ivLogo'", ImageView.class);
        target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_voucher_title, "field 'tvVoucherTitle'", TextView.class);
        target.tvCashback = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_cashback, "field 'tvCashback'", TextView.class);
        target.llValidated = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_validated_layout, "field 'llValidated'", LinearLayout.class);
        target.llLoader = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_loader_layout, "field 'llLoader'", LinearLayout.class);
        target.lvLoader = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_loader, "field 'lvLoader'", LoaderView.class);
        // vSeparator is typed only as View, so no class check is made for it.
        target.vSeparator = Utils.findRequiredView(source, R.id.merchant_activation_layer_separator, "field 'vSeparator'");
        target.tvWebsiteRems = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_website_rems, "field 'tvWebsiteRems'", TextView.class);
        target.vcVoucherCode = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_voucher_code, "field 'vcVoucherCode'", VoucherCode.class);
        target.ivValidatedLogo = Utils.findRequiredViewAsType(source, R.id.merchant_activation_layer_validated_logo, "field 'ivValidatedLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        MerchantActivationLayerView target = this.target;
        // The target is cleared before its fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvVoucherTitle = null;
        target.tvCashback = null;
        target.llValidated = null;
        target.llLoader = null;
        target.lvLoader = null;
        target.vSeparator = null;
        target.tvWebsiteRems = null;
        target.vcVoucherCode = null;
        target.ivValidatedLogo = null;
    }
}
