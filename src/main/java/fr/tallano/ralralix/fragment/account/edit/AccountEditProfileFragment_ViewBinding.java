/*
 * Connects the profile fragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the fragment, then attaches click listeners to the
 * birthday, validate, edit-email and edit-password views. The description strings name the field
 * or method involved, so a failed lookup reports which binding failed. unbind reverses all of it
 * and may run only once.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.certification.PhoneEditTextView;
import fr.tallano.ralralix.ui.common.StateButton;

public class AccountEditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it first, which lets it detect a second
   * call.
   */
  private AccountEditProfileFragment target;

  /**
   * These four views are kept only so unbind can detach the click listeners it attached to them.
   */
  private View birthdayView;

  private View editEmailView;

  private View editPasswordView;

  private View validateView;

  public AccountEditProfileFragment_ViewBinding(final AccountEditProfileFragment target,
      View source) {
    this.target = target;

    // Reused for each view that gets a click listener, whether or not it is also stored in a
    // field.
    View view;
    target.rgCivility = Utils.findRequiredViewAsType(source, R.id.edit_profile_civility, "field 'rgCivility'", RadioGroup.class);
    target.tvCivility = Utils.findRequiredViewAsType(source, R.id.edit_profile_civility_text, "field 'tvCivility'", TextView.class);
    target.rbCivilityM = Utils.findRequiredViewAsType(source, R.id.edit_profile_civility_m, "field 'rbCivilityM'", RadioButton.class);
    target.rbCivilityMiss = Utils.findRequiredViewAsType(source, R.id.edit_profile_civility_miss, "field 'rbCivilityMiss'", RadioButton.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.edit_profile_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.edit_profile_last_name, "field 'etLastName'", EditText.class);
    // The birthday view is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.edit_profile_birthday, "field 'tvBirthday' and method 'birthdayOnClick'");
    target.tvBirthday = Utils.castView(view, R.id.edit_profile_birthday, "field 'tvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new ProfileBirthdayListener(this, target));
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edit_profile_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.edit_profile_password, "field 'etPassword'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.edit_profile_address, "field 'etAddress'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.edit_profile_zip_code, "field 'etZipCode'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.edit_profile_city, "field 'etCity'", EditText.class);
    target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.edit_profile_country_title, "field 'tvCountryTitle'", TextView.class);
    target.sCountry = Utils.findRequiredViewAsType(source, R.id.edit_profile_country, "field 'sCountry'", Spinner.class);
    target.petvPhone = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone, "field 'petvPhone'", PhoneEditTextView.class);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone_error, "field 'tvPhoneError'", TextView.class);
    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.edit_profile_account_status, "field 'tvAccountStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_profile_validate, "field 'sbValidate' and method 'validateOnClick'");
    target.sbValidate = Utils.castView(view, R.id.edit_profile_validate, "field 'sbValidate'", StateButton.class);
    validateView = view;
    view.setOnClickListener(new ProfileValidateListener(this, target));
    // The edit-email and edit-password views are not stored on the fragment; they are found only
    // to receive a listener.
    view = Utils.findRequiredView(source, R.id.edit_profile_edit_email, "method 'editEmailOnClick'");
    editEmailView = view;
    view.setOnClickListener(new ProfileEditEmailListener(this, target));
    view = Utils.findRequiredView(source, R.id.edit_profile_edit_password, "method 'editPasswordOnClick'");
    editPasswordView = view;
    view.setOnClickListener(new ProfileEditPasswordListener(this, target));
  }

  @Override
  public void unbind() {
    AccountEditProfileFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the fragment no longer references views from this layout.
    target.rgCivility = null;
    target.tvCivility = null;
    target.rbCivilityM = null;
    target.rbCivilityMiss = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.tvBirthday = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etAddress = null;
    target.etZipCode = null;
    target.etCity = null;
    target.tvCountryTitle = null;
    target.sCountry = null;
    target.petvPhone = null;
    target.tvPhoneError = null;
    target.tvAccountStatus = null;
    target.sbValidate = null;

    // Detaching the listeners stops these views from keeping references to the listener objects
    // built with this binding and the fragment.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    validateView.setOnClickListener(null);
    validateView = null;
    editEmailView.setOnClickListener(null);
    editEmailView = null;
    editPasswordView.setOnClickListener(null);
    editPasswordView = null;
  }
}
