/*
 * Shows and edits the signed-in user's profile: civility, names, birthday, address, zip code,
 * city, country and phone, with the email and a password placeholder shown read-only.
 * bindCivilityForm reads the user's UserCivility from AppState and fills each view. With
 * bind=true, called from onViewCreated, it also subscribes debounced Rx streams that copy edits
 * into the shared userCivilityJson payload; with bind=false, called after a save, it only
 * refreshes the views. Only the phone is validated; validateOnClick sends the payload through
 * UserManager.updateCivility on an IO thread and leaves the screen on success. Certified users get
 * first name, last name and phone locked, and onDestroy unsubscribes every stream that was
 * created.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.user.dao.UserCivility;
import com.ralralix.framework.model.user.enumeration.UserCivilityType;
import com.ralralix.framework.model.user.json.UserCivilityJson;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.certification.PhoneEditTextView;
import fr.tallano.ralralix.ui.common.StateButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AccountEditProfileFragment extends BaseActivityFragment {

    /**
     * Static, so it is shared by every instance of this fragment: it records whether the user had
     * a pending email validation when a view was last created, and onStart compares it with the
     * current state.
     */
    private static boolean emailToValidate = false;

    @BindView(R.id.edit_profile_email) protected EditText etEmail;

    @BindView(R.id.edit_profile_password) protected EditText etPassword;

    @BindView(R.id.edit_profile_civility) protected RadioGroup rgCivility;

    @BindView(R.id.edit_profile_civility_text) protected TextView tvCivility;

    @BindView(R.id.edit_profile_civility_m) protected RadioButton rbCivilityM;

    @BindView(R.id.edit_profile_civility_miss) protected RadioButton rbCivilityMiss;

    @BindView(R.id.edit_profile_first_name) protected EditText etFirstName;

    @BindView(R.id.edit_profile_last_name) protected EditText etLastName;

    @BindView(R.id.edit_profile_birthday) protected TextView tvBirthday;

    @BindView(R.id.edit_profile_address) protected EditText etAddress;

    @BindView(R.id.edit_profile_zip_code) protected EditText etZipCode;

    @BindView(R.id.edit_profile_city) protected EditText etCity;

    @BindView(R.id.edit_profile_country_title) protected TextView tvCountryTitle;

    @BindView(R.id.edit_profile_country) protected Spinner sCountry;

    @BindView(R.id.edit_profile_phone) protected PhoneEditTextView petvPhone;

    @BindView(R.id.edit_profile_phone_error) protected TextView tvPhoneError;

    @BindView(R.id.edit_profile_account_status) protected TextView tvAccountStatus;

    @BindView(R.id.edit_profile_validate) protected StateButton sbValidate;

    /**
     * Each subscription holds one debounced field stream and is kept only so onDestroy can
     * unsubscribe it; any of them stays null when its field was never bound.
     */
    private Subscription civilitySubscription;

    private Subscription firstNameSubscription;

    private Subscription lastNameSubscription;

    private Subscription birthdaySubscription;

    private Subscription addressSubscription;

    private Subscription zipCodeSubscription;

    private Subscription citySubscription;

    private Subscription phoneSubscription;

    private DatePickerDialog birthdayPicker;

    /**
     * Measured height of the phone error text, read before the text is first hidden; the error
     * animations grow the text from 0 to this height and shrink it back.
     */
    private int phoneErrorHeight;

    /**
     * Quiet period for every field stream: a burst of keystrokes produces a single payload update
     * 200 ms after the last one.
     */
    private int debounceMillis = 200;

    /**
     * Phone errors stay hidden until the first Validate tap; before that, validatePhoneNumber only
     * copies the number and reports success.
     */
    private boolean validationAttempted = false;

    /**
     * Request payload built up from the fields as their streams emit, plus the phone copied by
     * validatePhoneNumber and the perso flag set just before saving.
     */
    UserCivilityJson userCivilityJson = new UserCivilityJson();

    /**
     * The real password is never loaded; a fixed 20-character dummy text fills the field so it
     * looks populated, styled with the same grey background as the email.
     */
    private void applyPasswordPlaceholder(GradientDrawable gradientDrawable) {
        etPassword.setBackground(gradientDrawable);
        etPassword.setText("01234567890123456789"); // Default placeholder
    }

    /**
     * Checks the radio button whose type matches the stored civility; an empty or unrecognised
     * value leaves both unchecked. The subscription then writes the checked button's type into the
     * payload, and if neither is checked the payload keeps whatever civility it already had.
     */
    private void bindCivilityChoice(UserCivility paramUserCivility, boolean bind) {
        if (paramUserCivility.getCivility() != null && !paramUserCivility.getCivility().equals("")) {
            if (paramUserCivility.getCivility().equals(UserCivilityType.MISTER.getType())) {
                rbCivilityM.setChecked(true);
            } else if (paramUserCivility.getCivility().equals(UserCivilityType.MISS.getType())) {
                rbCivilityMiss.setChecked(true);
            }
        }
        if (!bind) {
            return;
        }
        civilitySubscription = RxRadioGroup.checkedChanges(rgCivility)
                .debounce(this.debounceMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    if (rbCivilityM.isChecked()) {
                        userCivilityJson.setCivility(UserCivilityType.MISTER.getType());
                    } else {
                        if(rbCivilityMiss.isChecked()) {
                            userCivilityJson.setCivility(UserCivilityType.MISS.getType());
                        }
                    }

                }, throwable -> {
                    ErrorHandler.handleError(getAppActivity(), throwable);
                });
    }

    private void bindZipCode(UserCivility paramUserCivility, boolean bind) {
        // An empty or null stored zip code leaves the field's layout text in place instead of
        // overwriting it.
        if (paramUserCivility.getZipcode() != null && !paramUserCivility.getZipcode().equals(""))
            etZipCode.setText(paramUserCivility.getZipcode());
        if (!bind) {
            return;
        }
        zipCodeSubscription = RxTextView.afterTextChangeEvents(etZipCode).debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    userCivilityJson.setZipcode(etZipCode.getText().toString());

                }, throwable -> {
                    ErrorHandler.handleError(getAppActivity(), throwable);
                });
    }

    private boolean isFormValid() {
        // The phone is the only validated field; the null argument is fine because
        // validatePhoneNumber never reads its parameter.
        boolean phoneNumberValid = validatePhoneNumber(null);
        return phoneNumberValid;
    }

    private void hideStatusIfNotCertified() {
        // The status line is hidden only when the user is known to be uncertified; a null
        // certified flag or a null user leaves it visible.
        if (AppState.companion.getCurrentUser() != null && AppState.companion.getCurrentUser().isCertified() != null
                && !AppState.companion.getCurrentUser().isCertified()) {
            tvAccountStatus.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.edit_profile_birthday) public void birthdayOnClick() {
        // When a birthday has been loaded or picked, the dialog is moved to that date before
        // showing, so reopening it starts from the last choice. Both Calendar.MONTH and
        // DatePickerDialog count months from 0, so no adjustment is needed. This relies on
        // bindBirthday having created birthdayPicker.
        if (userCivilityJson.getBirthday() != null && !userCivilityJson.getBirthday().equals("")) {
            Date dataBirth = DateUtils.parseDate(userCivilityJson.getBirthday(), "yyyy-MM-dd'T'HH:mm:ssZ");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dataBirth);
            birthdayPicker.updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        birthdayPicker.show();
    }

    @OnClick(R.id.edit_profile_edit_email) public void editEmailOnClick() {
        // Tablets open the email editor as a dialog over this screen; phones navigate to a
        // separate screen.
        if (DeviceTypeUtils.isTablet(getAppActivity())) {
            new AccountEditEmailDialogFragment().show(getFragmentManager(), "account_edit_email_dialog_fragment");
        } else {
            Navigator.openEditEmail(getAppActivity());
        }
    }

    @OnClick(R.id.edit_profile_edit_password) public void editPasswordOnClick() {
        if (DeviceTypeUtils.isTablet(getAppActivity())) {
            new AccountEditPasswordDialogFragment().show(getFragmentManager(), "account_edit_password_dialog_fragment");
        } else {
            Navigator.openEditPassword(getAppActivity());
        }
    }

    @Override public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override public View onCreateView(LayoutInflater paramLayoutInflater, final ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.content_edit_profile, paramViewGroup, false);
        ButterKnife.bind(this, view);
        // Captured at each view creation so onStart can detect a change in the pending email
        // validation made while this screen was covered.
        emailToValidate = AppState.companion.getCurrentUser().getEmailToValidate() != null;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Streams are created only on the first bind, and not at all for locked fields (name and
        // phone for certified users), so each subscription may be null here.
        if (civilitySubscription != null) {
            civilitySubscription.unsubscribe();
        }

        if (firstNameSubscription != null) {
            firstNameSubscription.unsubscribe();
        }

        if (lastNameSubscription != null) {
            lastNameSubscription.unsubscribe();
        }

        if (birthdaySubscription != null) {
            birthdaySubscription.unsubscribe();
        }

        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }

        if (zipCodeSubscription != null) {
            zipCodeSubscription.unsubscribe();
        }

        if (citySubscription != null) {
            citySubscription.unsubscribe();
        }

        if (phoneSubscription != null) {
            phoneSubscription.unsubscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Leave the screen when the pending e-mail validation state has changed meanwhile
        boolean anEmailToValidate = AppState.companion.getCurrentUser().getEmailToValidate() != null;
        if (anEmailToValidate != emailToValidate) {
            emailToValidate = anEmailToValidate;
            // Posting defers the back press until after onStart has returned, so the fragment is
            // not popped while it is still starting.
            new Handler().post(() -> getActivity().onBackPressed());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The single full bind: fills the views and creates the field subscriptions once the bound
        // views exist.
        bindCivilityForm(true);
    }

    @OnClick(R.id.edit_profile_validate) public void validateOnClick(View v) {
        // Set before validating so that this tap and every later phone change can show the error
        // text.
        validationAttempted = true;
        if (isFormValid()) {
            // The keyboard is hidden only when some view has focus; otherwise there is nothing to
            // dismiss.
            if (getAppActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getAppActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            sbValidate.setLoading(true);
            // The perso flag has no view on this screen, so it is copied from the stored civility
            // to avoid sending a value the user never chose.
            if (AppState.companion.getCurrentUser().getCivility() != null) {
                userCivilityJson.setPerso(AppState.companion.getCurrentUser().getCivility().isPerso());
            }
            // The request runs on an IO thread and reports back on the main thread;
            // bindToLifecycle ties it to this fragment's lifecycle.
            UserManager.instance.updateCivility(userCivilityJson).compose(this.<User>bindToLifecycle()).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
                sbValidate.setLoading(false);
                // Refreshes the views from AppState with bind=false, so no second set of
                // subscriptions is created before leaving.
                bindCivilityForm(false);
                Toast.makeText(getAppActivity(), getResources().getString(R.string.user_edit_saved), Toast.LENGTH_SHORT).show();
                getActivity().onBackPressed();

            }, throwable -> {
                // On failure the button stops loading so the user can retry, and the form keeps
                // its edits.
                sbValidate.setLoading(false);
                ErrorHandler.handleError(getAppActivity(),throwable);
            });

        }
    }

    private void bindCivilityForm(boolean bind) {

        // Without a stored civility the method returns at once: views keep their layout contents
        // and no streams or birthday picker are created.
        UserCivility paramUserCivility = AppState.companion.getCurrentUser().getCivility();
        if (paramUserCivility == null) {
            return;
        }

        // The password field's own background is tinted light grey and then shared as the
        // background of email, password and, for certified users, first and last name, marking
        // them as read-only.
        final GradientDrawable grad = (GradientDrawable) etPassword.getBackground();
        grad.setColor(getResources().getColor(R.color.lightGrey));
        bindCivilityChoice(paramUserCivility, bind);
        applyEmailField(grad);
        applyPasswordPlaceholder(grad);
        bindFirstName(paramUserCivility, grad, bind);
        bindLastName(paramUserCivility, grad, bind);
        bindBirthday(paramUserCivility, bind);
        bindAddress(paramUserCivility, bind);
        bindZipCode(paramUserCivility, bind);
        bindCity(paramUserCivility,bind);
        bindCountry(paramUserCivility,bind);
        bindPhone(paramUserCivility, bind);
        hideStatusIfNotCertified();

    }

    private void bindPhone(UserCivility paramUserCivility, boolean bind) {
        // mutate() gives the phone field its own copy of the shape, so recolouring it leaves other
        // views that use this drawable untouched.
        GradientDrawable d = (GradientDrawable) getResources().getDrawable(R.drawable.shape_edit_text_no_padding).mutate();
        // Certified users keep the shape's default colour; uncertified users get light grey.
        if(AppState.companion.getCurrentUser().isCertified()) {
            petvPhone.applyStyle(getAppActivity(), d, getResources().getColor(R.color.brownishGrey));
        } else {
            d.setColor(getResources().getColor(R.color.lightGrey));
            petvPhone.applyStyle(getAppActivity(), d, getResources().getColor(R.color.brownishGrey));
        }
        if (paramUserCivility.getPhone() != null && !paramUserCivility.getPhone().equals("")) {
             petvPhone.setPhoneAndCountry(paramUserCivility.getPhone(), AppConfig.appLocale.getValue());
        }
        if(!bind) {
            return;
        }
        // Posted so it runs after layout: the error text is measured at its full height first and
        // only then hidden, giving the animations a height to grow to.
        tvPhoneError.post(() -> {
            phoneErrorHeight = tvPhoneError.getMeasuredHeight();
            tvPhoneError.setVisibility(View.GONE);
        });
        // Only users known to be uncertified can edit the phone, and each debounced change re-runs
        // validation, which also copies the number into the payload; everyone else gets a disabled
        // phone field.
        if (AppState.companion.getCurrentUser() != null && AppState.companion.getCurrentUser().isCertified() != null
                && !AppState.companion.getCurrentUser().isCertified()) {

            phoneSubscription = RxTextView.afterTextChangeEvents(petvPhone.etPhone).debounce(debounceMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(val -> {
                validatePhoneNumber(val);

            }, throwable -> {
                ErrorHandler.handleError(getAppActivity(), throwable);
            });

        } else {
            petvPhone.disable();
        }
    }


    private void bindLastName(UserCivility paramUserCivility, GradientDrawable gradientDrawable, boolean bind) {
        // Unlike the address fields, the last name is always written, even when the stored value
        // is empty.
        etLastName.setText(paramUserCivility.getLastname());
        if (!bind) {
            return;
        }
        // Certified users get the field locked with the grey read-only background and no stream,
        // so the payload never carries a last name for them.
        if (AppState.companion.getCurrentUser().isCertified()) {
            etLastName.setBackground(gradientDrawable);
            etLastName.setEnabled(false);
        } else {
            lastNameSubscription = RxTextView.afterTextChangeEvents(etLastName).debounce(debounceMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(val -> {
                        userCivilityJson.setLastname(etLastName.getText().toString());

                    }, throwable -> {
                        ErrorHandler.handleError(getAppActivity(), throwable);
                    });
        }
    }

    private void bindCity(UserCivility paramUserCivility, boolean bind) {
        if (paramUserCivility.getCity() != null && !paramUserCivility.getCity().equals(""))
            etCity.setText(paramUserCivility.getCity());
        if (!bind) {
            return;
        }
        citySubscription = RxTextView.afterTextChangeEvents(etCity).debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    userCivilityJson.setCity(etCity.getText().toString());

                }, throwable -> {
                    ErrorHandler.handleError(getAppActivity(), throwable);
                });
    }

    private void bindCountry(UserCivility paramUserCivility, boolean bind) {
        // Builds the spinner entries as display names of every ISO country code in the device's
        // default language, plus an empty entry for no country. Sorting keeps the empty string
        // first, since it orders before any non-empty name.
        String[] arrayOfLocale = Locale.getISOCountries();
        List<String> listCountry = new ArrayList<>();
        listCountry.add("");
        for (String countryCode: arrayOfLocale) {
            String country = new Locale("", countryCode).getDisplayCountry();
            listCountry.add(country);
        }
        Collections.sort(listCountry);
        // The adapter is set only on the first bind; on a refresh the list is rebuilt just to find
        // the stored country's position.
        if(bind) {
            ArrayAdapter adapter = new ArrayAdapter<>(getAppActivity(),
                    android.R.layout.simple_spinner_item, listCountry);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sCountry.setAdapter(adapter);
        }

        if(paramUserCivility.getCountry()!= null && !paramUserCivility.getCountry().equals("")) {
            // The stored country is matched by display name, so it must equal a name in the
            // device's current language to be found.
            int spinnerPosition = listCountry.indexOf(paramUserCivility.getCountry());
            sCountry.setSelection(spinnerPosition);
        }

        if (!bind) {
            return;
        }

        // The selection listener is attached only on the first bind, after the stored country has
        // been selected.
        sCountry.setOnItemSelectedListener(new ProfileCountrySelectedListener(this));
    }

    private void bindBirthday(UserCivility paramUserCivility, boolean bind) {
        // The picker defaults to today unless a stored birthday exists, in which case that date is
        // used and shown as dd/MM/yyyy.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (paramUserCivility.getBirthday() != null && !paramUserCivility.getBirthday().equals("")) {
            Date dataBirth = DateUtils.parseDate(paramUserCivility.getBirthday(), "yyyy-MM-dd'T'HH:mm:ssZ");
            Calendar c = Calendar.getInstance();
            c.setTime(dataBirth);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            tvBirthday.setText(DateUtils.formatDate(dataBirth, "dd/MM/yyyy"));
        }

        if (!bind) {
            return;
        }

        // The picker callback only writes the chosen date to tvBirthday; the text stream below
        // turns that text into the payload value. Example: choosing 5 March 1990 gives monthOfYear
        // 2, the text 05/03/1990, and then a 1990-03-05 midnight timestamp in the payload format.
        birthdayPicker
                = new DatePickerDialog(getAppActivity(), R.style.AppDialogTheme,
                (view, year1, monthOfYear, dayOfMonth) -> {
                    Calendar cal = Calendar.getInstance();
                    cal.set(year1, monthOfYear, dayOfMonth);
                    tvBirthday.setText(DateUtils.formatDate( cal.getTime(), "dd/MM/yyyy"));
                }, year, month, day);


        // Selectable birthdays lie between 100 and 18 years ago
        calendar.add(Calendar.YEAR, -18);
        // The same calendar that held today is moved 18 years back to give the latest selectable
        // date.
        birthdayPicker.getDatePicker().setMaxDate(calendar.getTime().getTime());

        // A further 82 years back, 100 in total, gives the earliest selectable date.
        calendar.add(Calendar.YEAR, -82);
        birthdayPicker.getDatePicker().setMinDate(calendar.getTime().getTime());

        // Every text change, whether from loading or from the picker, is parsed as dd/MM/yyyy and
        // stored in the payload in the server format.
        birthdaySubscription = RxTextView.textChanges(tvBirthday)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    Date date = DateUtils.parseDate(tvBirthday.getText().toString(), "dd/MM/yyyy");
                    userCivilityJson.setBirthday(DateUtils.formatDate( date, "yyyy-MM-dd'T'HH:mm:ssZ"));

                }, throwable -> {
                    ErrorHandler.handleError(getAppActivity(), throwable);
                });
    }


    private void applyEmailField(GradientDrawable paramGradientDrawable) {
        // The email comes from the user, not from the civility, and shares the grey read-only
        // background.
        etEmail.setBackground(paramGradientDrawable);
        etEmail.setText(AppState.companion.getCurrentUser().getEmail());
    }

    private void bindFirstName(UserCivility paramUserCivility, GradientDrawable gradientDrawable, boolean bind) {
        // Mirrors bindLastName: always written, and locked without a stream for certified users.
        etFirstName.setText(paramUserCivility.getFirstname());
        if (!bind) {
            return;
        }
        if (AppState.companion.getCurrentUser().isCertified()) {
            etFirstName.setBackground(gradientDrawable);
            etFirstName.setEnabled(false);
        } else {
            firstNameSubscription = RxTextView.afterTextChangeEvents(etFirstName).debounce(debounceMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(val -> {
                        userCivilityJson.setFirstname(etFirstName.getText().toString());

                    }, throwable -> {
                        ErrorHandler.handleError(getAppActivity(), throwable);
                    });
        }
    }

    private void bindAddress(UserCivility paramUserCivility, boolean bind) {
        // An empty or null stored address leaves the field's layout text in place.
        if (paramUserCivility.getAddress() != null && !paramUserCivility.getAddress().equals(""))
            etAddress.setText(paramUserCivility.getAddress());
        if (!bind) {
            return;
        }
        addressSubscription = RxTextView.afterTextChangeEvents(etAddress).debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    userCivilityJson.setAddress(etAddress.getText().toString());
                }, throwable -> {
                    ErrorHandler.handleError(getAppActivity(), throwable);
                });
    }


    private boolean validatePhoneNumber(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
        // The number is copied into the payload before any check, so the payload follows the field
        // even while it is invalid.
        userCivilityJson.setPhone(petvPhone.getInternationalPhoneNumber());

        // Before the first Validate tap this always reports success and leaves the error hidden.
        if (validationAttempted) {
            if (!petvPhone.isValid()) {
                // The error is expanded from 0 only when it is currently hidden, so repeated
                // invalid input does not restart the animation.
                if (tvPhoneError.getVisibility() == View.GONE) {
                    Animations.animateHeight(tvPhoneError, 0, phoneErrorHeight);
                }
                return false;
            }
            // A valid number collapses and hides the error text.
            Animations.animateHeightAndHide(tvPhoneError, 0, phoneErrorHeight);
        }

        return true;
    }

}
