/*
 * Holds the ButterKnife wiring for PhoneEditTextView: the constructor assigns its four bound views
 * by id, failing if one is missing or of another class, and unbind clears them once, throwing on a
 * second call.
 */
package fr.tallano.ralralix.ui.certification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PhoneEditTextView_ViewBinding implements Unbinder {
  private PhoneEditTextView target;

  public PhoneEditTextView_ViewBinding(PhoneEditTextView target, View source) {
    this.target = target;

    // Ids and classes must match the @BindView annotations in PhoneEditTextView and the view_phone
    // layout.
    target.llSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'llSpinner'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.spinner_number_icon, "field 'ivIcon'", ImageView.class);
    target.sPhoneSpinner = Utils.findRequiredViewAsType(source, R.id.phone_country, "field 'sPhoneSpinner'", Spinner.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneEditTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind is detected.
    this.target = null;

    target.llSpinner = null;
    target.ivIcon = null;
    target.sPhoneSpinner = null;
    target.etPhone = null;
  }
}
