/*
 * Fills the title, cashback title, remarks and close views of the menu from the given view,
 * throwing if an id is missing or the type differs; unbind nulls them and may run only once.
 */
package fr.tallano.ralralix.ui.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class MerchantWebviewCashbackMenu_ViewBinding implements Unbinder {
  private MerchantWebviewCashbackMenu target;

  public MerchantWebviewCashbackMenu_ViewBinding(MerchantWebviewCashbackMenu target, View source) {
    this.target = target;

    // The lookups run in the constructor, so a missing view fails at bind time rather than at
    // first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_merchant_webview_title, "field 'tvTitle'", TextView.class);
    target.tvCardviewTitle = Utils.findRequiredViewAsType(source, R.id.merchant_webview_cashback_title, "field 'tvCardviewTitle'", TextView.class);
    target.tvWebsiteRem = Utils.findRequiredViewAsType(source, R.id.merchant_webview_cashback_websiterem, "field 'tvWebsiteRem'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.dialog_merchant_webview_close, "field 'btnClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MerchantWebviewCashbackMenu target = this.target;
    // target doubles as the cleared marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCardviewTitle = null;
    target.tvWebsiteRem = null;
    target.btnClose = null;
  }
}
