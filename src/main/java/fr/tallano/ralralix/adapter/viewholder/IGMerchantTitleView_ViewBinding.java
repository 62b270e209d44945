/*
 * Looks up the single title TextView of IGMerchantTitleView by id when built, and clears it on
 * unbind; the lookup throws if the view is missing or is not a TextView.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGMerchantTitleView_ViewBinding implements Unbinder {
    private IGMerchantTitleView target;

    public IGMerchantTitleView_ViewBinding(IGMerchantTitleView target, View source) {
        this.target = target;

        target.mMerchantOffersTitle = Utils.findRequiredViewAsType(source, R.id.merchant_recylcer_view_title, "field 'mMerchantOffersTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        IGMerchantTitleView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMerchantOffersTitle = null;
    }
}
