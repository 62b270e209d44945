/*
 * Binder for MerchantCriteriaView that assigns the label and value text views found by id in
 * source. unbind nulls both and throws if called a second time.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class MerchantCriteriaView_ViewBinding implements Unbinder {
    private MerchantCriteriaView target;

    public MerchantCriteriaView_ViewBinding(MerchantCriteriaView target, View source) {
        this.target = target;

        // Both lookups are required, so a layout that lacks either id, or holds a non-TextView
        // there, fails during binding.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.merchant_criteria_label, "field 'tvLabel'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.merchant_criteria_value, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantCriteriaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.tvValue = null;
    }
}
