/*
 * Links MerchantWebviewVoucherMenu's three view fields to views found by id in a source view and
 * clears them again. The constructor looks up each required view with its expected type, and
 * unbind() nulls the fields and forgets the target.
 */
package fr.tallano.ralralix.ui.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class MerchantWebviewVoucherMenu_ViewBinding implements Unbinder {
  private MerchantWebviewVoucherMenu target;

  public MerchantWebviewVoucherMenu_ViewBinding(MerchantWebviewVoucherMenu target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.dialog_merchant_webview_close, "field 'btnClose'", ImageView.class);
    target.rvVoucherList = Utils.findRequiredViewAsType(source, R.id.merchant_webview_voucher_list, "field 'rvVoucherList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_merchant_webview_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantWebviewVoucherMenu target = this.target;
    // A second unbind() call throws, since the target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.rvVoucherList = null;
    target.tvTitle = null;
  }
}
