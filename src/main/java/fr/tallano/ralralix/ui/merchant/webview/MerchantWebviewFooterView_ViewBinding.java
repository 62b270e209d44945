/*
 * Binding class that sets each annotated field of the footer view from a layout and clears them
 * again. The constructor looks up all ten views by id in the given source and casts each to its
 * field type. unbind nulls those same ten fields along with the stored target, and can run only
 * once.
 */
package fr.tallano.ralralix.ui.merchant.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.LoaderView;

public class MerchantWebviewFooterView_ViewBinding implements Unbinder {
  private MerchantWebviewFooterView target;

  /**
   * Each lookup throws, naming the field in its message, if the id is absent from source or the
   * view has another type. A layout edit that drops one of these ids therefore breaks construction
   * of the footer.
   */
  public MerchantWebviewFooterView_ViewBinding(MerchantWebviewFooterView target, View source) {
    this.target = target;

    target.ivPrevious = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_previous, "field 'ivPrevious'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_next, "field 'ivNext'", ImageView.class);
    target.llCashback = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_cashback_layout, "field 'llCashback'", LinearLayout.class);
    target.llCashbackNotActivated = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_cashback_layout_not_activated, "field 'llCashbackNotActivated'", LinearLayout.class);
    target.tvValidatedText = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_cashback_validated_text, "field 'tvValidatedText'", TextView.class);
    target.ivCashbackValidated = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_cashback_validated_icon, "field 'ivCashbackValidated'", ImageView.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_cashback_loader, "field 'loaderView'", LoaderView.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_voucher_layout, "field 'llVoucher'", LinearLayout.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_voucher_icon, "field 'ivVoucher'", ImageView.class);
    target.tvNbVoucher = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer_nb_voucher, "field 'tvNbVoucher'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantWebviewFooterView target = this.target;
    // A second call finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, only the two arrow setters on the footer check for null fields, so no other
    // footer method should be called.
    target.ivPrevious = null;
    target.ivNext = null;
    target.llCashback = null;
    target.llCashbackNotActivated = null;
    target.tvValidatedText = null;
    target.ivCashbackValidated = null;
    target.loaderView = null;
    target.llVoucher = null;
    target.ivVoucher = null;
    target.tvNbVoucher = null;
  }
}
