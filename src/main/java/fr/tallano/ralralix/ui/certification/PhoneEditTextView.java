/*
 * Provides a phone-number field paired with a country spinner whose positions follow the
 * countryCodes array. applyStyle must run first: it installs the colours, the listener and the
 * adapter built from countryCodes, and every method that reads the spinner's selected item depends
 * on that adapter. Validation formats the typed number for the selected country, rewrites the text
 * with the result and moves the spinner to the country that PhoneNumberHelper detects.
 * PhoneSpinnerListener repeats that validation each time the selection changes, and the valid flag
 * records the outcome of the last validatePhone or setPhoneAndCountry call.
 */
package fr.tallano.ralralix.ui.certification;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.spinner.PhoneNumberSpinnerAdapter;
import fr.tallano.ralralix.helper.PhoneNumberHelper;
import fr.tallano.ralralix.helper.ArrayHelper;

public class PhoneEditTextView extends LinearLayout {
    @BindView(R.id.spinner_layout)
    public LinearLayout llSpinner;
    @BindView(R.id.spinner_number_icon)
    public ImageView ivIcon;
    @BindView(R.id.phone_country)
    public Spinner sPhoneSpinner;
    @BindView(R.id.phone)
    public EditText etPhone;

    private boolean valid = false;

    /**
     * The order is the spinner's order: applyStyle builds the adapter from this array, and
     * setPhoneSpinnerSelection turns a country code into a position with indexOf on the same
     * array.
     */
    public static String[] countryCodes = {"fr","de","pt","es","it","be","lu","ch","at","nl","gp","gf","mq","re","yt","pf","bl","mf","pm","wf","nc"};

    public PhoneEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(li.inflate(R.layout.view_phone, this, true));
    }

    //-----------------------------------------------------
    // Tools
    //-----------------------------------------------------

    final boolean validatePhone() {
        String phoneNumber = this.etPhone.getText().toString();
        // Example: with a number the helper accepts, the formatted national string replaces the
        // typed text. A null result means the number did not format for that country.
        String phoneNumberFormatted = PhoneNumberHelper.formatNational(phoneNumber, this.sPhoneSpinner.getSelectedItem().toString());

        if(phoneNumberFormatted != null) {
            setPhoneNumber(phoneNumberFormatted);
            // The empty default region leaves the country to be detected from the number itself.
            // Setting the spinner to a different position notifies PhoneSpinnerListener, which
            // calls this method again.
            String country = PhoneNumberHelper.normalizePhoneNumber(phoneNumber, "");

            if(country != null) {
                setPhoneSpinnerSelection(country);
            }

            this.valid = true;
        } else {
            this.valid = false;
            Logs.error("Error while formating phone number: " + phoneNumber);
        }

        return this.valid;
    }

    private void setPhoneNumber(String phoneNumber) {
        if(phoneNumber == null) {
            phoneNumber = "";
        }

        this.etPhone.setText(phoneNumber);
        // Places the cursor at the end of the new text.
        this.etPhone.setSelection(phoneNumber.length());
    }

    private void setPhoneSpinnerSelection(String country) {
        // Récupération de l'index du code pays dans la liste
        int index = ArrayHelper.indexOf(countryCodes, country.toLowerCase());

        // Si l'index a été trouvé
        if(index != -1) {
            this.sPhoneSpinner.setSelection(index);
        } else {
            // Unknown codes fall back to position 0, the first entry of countryCodes.
            this.sPhoneSpinner.setSelection(0);
        }
    }

    public boolean isValid() {
        // An empty field counts as valid, so the number is optional. Otherwise validation runs and
        // may rewrite the text and the spinner as a side effect.
        if(this.etPhone.getText().toString().equals("")) {
            return true;
        } else {
            return validatePhone();
        }
    }

    //-----------------------------------------------------
    // Getter & Setter
    //-----------------------------------------------------

    public String getInternationalPhoneNumber() {
        if(this.etPhone.getText().toString().equals("")) {
            return "";
        } else {
            // Format phone number
            String newPhoneNumber = PhoneNumberHelper.formatE164(this.etPhone.getText().toString(), this.sPhoneSpinner.getSelectedItem().toString());

            // If E.164 formatting fails, the raw text is returned, so a non-empty result does not
            // prove the number is well formed.
            if(newPhoneNumber == null) {
                newPhoneNumber = this.etPhone.getText().toString();
            }

            return newPhoneNumber;
        }
    }

    public void setPhoneAndCountry(String phoneNumber, String country) {
        // The country found from the number and the given country decides both the spinner
        // position and the formatting below. When none is found, the spinner resets to 0 and
        // formatting is tried with a null country.
        String countryFormatted = PhoneNumberHelper.normalizePhoneNumber(phoneNumber, country);

        if(countryFormatted != null) {
            setPhoneSpinnerSelection(countryFormatted);
            this.valid = true;

            String phoneNumberFormatted = PhoneNumberHelper.formatNational(phoneNumber, countryFormatted);

            if(phoneNumberFormatted == null) {
                setPhoneNumber(phoneNumber);
            } else {
                setPhoneNumber(phoneNumberFormatted);
            }
        } else {
            this.sPhoneSpinner.setSelection(0);
            this.valid = false;

            String phoneNumberFormatted = PhoneNumberHelper.formatNational(phoneNumber, countryFormatted);

            if(phoneNumberFormatted == null) {
                setPhoneNumber(phoneNumber);
            } else {
                setPhoneNumber(phoneNumberFormatted);
            }
        }
    }

    //-----------------------------------------------------
    // Style
    //-----------------------------------------------------

    public void applyStyle(Context context, GradientDrawable shape, int color) {
        if(shape != null) {
            setBackground(shape);
        }

        this.etPhone.setTextColor(color);
        this.ivIcon.setColorFilter(color);

        PhoneNumberSpinnerAdapter spinnerAdapter = new PhoneNumberSpinnerAdapter(context, R.layout.view_phone_number_spinner_item, R.layout.view_phone_number_drop_down_spinner_item, countryCodes, color);
        this.sPhoneSpinner.setAdapter(spinnerAdapter);

        GradientDrawable spinnerShape = (GradientDrawable)getResources().getDrawable(R.drawable.shape_edit_text_no_border_no_padding);
        spinnerShape.setColor(getResources().getColor(R.color.white_very_transparent));
        this.llSpinner.setBackground(spinnerShape);

        // A tap anywhere on the surrounding layout opens the spinner's dropdown.
        this.llSpinner.setOnClickListener(view -> sPhoneSpinner.performClick());

        this.sPhoneSpinner.setOnItemSelectedListener(new PhoneSpinnerListener(this));
    }

    public void disable() {
        // Requires the current background to be a GradientDrawable, such as one set by applyStyle
        // with a non-null shape; the shape is recoloured in place.
        GradientDrawable shape = (GradientDrawable)getBackground();
        shape.setColor(getResources().getColor(R.color.lightGrey));
        setBackground(shape);

        // Disables text entry, the tap-to-open layout and the spinner itself.
        this.etPhone.setEnabled(false);
        this.llSpinner.setEnabled(false);
        this.sPhoneSpinner.setEnabled(false);

        GradientDrawable disabledDrawable = (GradientDrawable)getResources().getDrawable(R.drawable.shape_edit_text);
        disabledDrawable.setColor(getResources().getColor(R.color.white));
    }
}
