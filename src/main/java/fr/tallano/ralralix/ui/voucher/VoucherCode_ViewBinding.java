/*
 * Sets the voucher code view's two bound fields by id from a source view and nulls them again on
 * unbind, which may be called only once.
 */
package fr.tallano.ralralix.ui.voucher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class VoucherCode_ViewBinding implements Unbinder {
  private VoucherCode target;

  public VoucherCode_ViewBinding(VoucherCode target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view found has another type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.view_voucher_code_layout, "field 'mLayout'", LinearLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.voucher_code_text, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.tvCode = null;
  }
}
