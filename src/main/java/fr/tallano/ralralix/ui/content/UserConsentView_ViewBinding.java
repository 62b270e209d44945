/*
 * Links UserConsentView's two buttons to views found by id in a source view, and unbind() clears
 * them.
 */
package fr.tallano.ralralix.ui.content;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class UserConsentView_ViewBinding implements Unbinder {
  private UserConsentView target;

  public UserConsentView_ViewBinding(UserConsentView target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.dialog_user_consent_close_button, "field 'btnClose'", Button.class);
    target.btnParameter = Utils.findRequiredViewAsType(source, R.id.dialog_user_consent_parameter_button, "field 'btnParameter'", Button.class);
  }

  @Override
  public void unbind() {
    UserConsentView target = this.target;
    // Throws on a second unbind(), because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnParameter = null;
  }
}
