/*
 * Looks up all eleven views of the share dialog under the given root view and assigns them to the
 * fragment's fields. Unbind nulls those same fields. There are no click listeners here, because
 * the fragment attaches its own in onResume.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  /**
   * Each lookup is required. A missing id or a view of another type makes ButterKnife throw with
   * the quoted field name, so the layout must contain all of these ids.
   */
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field being set is package-private on the fragment, which is why this class lives in the
    // same package.
    target.llMerchantDialog = Utils.findRequiredViewAsType(source, R.id.merchant_dialog_layout, "field 'llMerchantDialog'", LinearLayout.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.facebook_layout, "field 'llFacebook'", LinearLayout.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.facebook_text, "field 'tvFacebook'", TextView.class);
    target.llTwitter = Utils.findRequiredViewAsType(source, R.id.twitter_layout, "field 'llTwitter'", LinearLayout.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.twitter_text, "field 'tvTwitter'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'llEmail'", LinearLayout.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.mail_text, "field 'tvMail'", TextView.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'llSms'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'tvMessage'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'llOther'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local and clearing the field before nulling the views means a repeated call
    // throws instead of running twice.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llMerchantDialog = null;
    target.llFacebook = null;
    target.tvFacebook = null;
    target.llTwitter = null;
    target.tvTwitter = null;
    target.llEmail = null;
    target.tvMail = null;
    target.llSms = null;
    target.tvMessage = null;
    target.llOther = null;
  }
}
