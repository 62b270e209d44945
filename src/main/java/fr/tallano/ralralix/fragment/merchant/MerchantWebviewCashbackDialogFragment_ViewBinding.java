/*
 * Binds the cashback dialog's logo, delay text and link-later text into the fragment's fields. It
 * routes clicks on the link-later text and the OK button to the fragment's onClick through two
 * debouncing listeners, and keeps both clickable views so unbind can detach their listeners.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class MerchantWebviewCashbackDialogFragment_ViewBinding implements Unbinder {
  private MerchantWebviewCashbackDialogFragment target;

  /**
   * Held only so unbind can remove the listener; the OK button has no fragment field.
   */
  private View linkLaterView;

  private View buttonOkView;

  public MerchantWebviewCashbackDialogFragment_ViewBinding(MerchantWebviewCashbackDialogFragment target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.dialog_merchant_webview_cashback_image, "field 'ivLogo'", ImageView.class);
    target.tvApparitionTime = Utils.findRequiredViewAsType(source, R.id.dialog_merchant_webview_cashback_apparition_time, "field 'tvApparitionTime'", TextView.class);
    View view;
    // One lookup serves both the tvLinkLater field and its click listener, and the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.dialog_merchant_webview_cashback_link_later, "field 'tvLinkLater' and method 'onClick'");
    target.tvLinkLater = Utils.castView(view, R.id.dialog_merchant_webview_cashback_link_later, "field 'tvLinkLater'", TextView.class);
    linkLaterView = view;
    view.setOnClickListener(new LinkLaterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.dialog_merchant_webview_cashback_button_ok, "method 'onClick'");
    buttonOkView = view;
    view.setOnClickListener(new OkClickListener(this, target));
  }

  @Override
  public void unbind() {
    MerchantWebviewCashbackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvApparitionTime = null;
    target.tvLinkLater = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are already
    // null.
    linkLaterView.setOnClickListener(null);
    linkLaterView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
