/*
 * Wraps libphonenumber to format numbers as E.164 or national text and to find a number's region.
 * Parse failures and a null number or country become null results. normalizePhoneNumber first
 * tries an international parse and then falls back to normalizeWithRegion with the given country.
 */
package fr.tallano.ralralix.helper;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberHelper {

    /**
     * @return Number formatted in E164, or null if it cannot be parsed
     */
    public static String formatE164(String phoneNumber, String countryISO) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumberUtil.PhoneNumberFormat pnFormat = PhoneNumberUtil.PhoneNumberFormat.E164;
            // The country is uppercased, so "fr" and "FR" both work; unlike formatNational, any
            // parseable number is formatted here without a validity check.
            Phonenumber.PhoneNumber phone = phoneUtil.parse(phoneNumber, countryISO.toUpperCase());
            return phoneUtil.format(phone, pnFormat);

        } catch (NumberParseException e) {
        } catch (NullPointerException e) {
        }
        return null;
    }

    public static String formatNational(String phoneNumber, String countryISO) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phone = phoneUtil.parse(phoneNumber, countryISO.toUpperCase());
            if (!phoneUtil.isValidNumber(phone)) {
                return null;
            }
            PhoneNumberUtil.PhoneNumberFormat pnFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL;
            return phoneUtil.format(phone, pnFormat);
        } catch (NumberParseException e) {
        } catch (NullPointerException e) {
        }
        return null;
    }

    //Determine the phone number E.164 region from the prefix
    public static String normalizePhoneNumber(String phoneNumber, String countryISO) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // With an empty default region only numbers written with "+" and a country code parse.
            // The result is the region code for that country code, such as "FR" for 33, not a
            // formatted number. Other input throws NumberParseException and is retried with
            // countryISO.
            Phonenumber.PhoneNumber number = phoneUtil.parse(phoneNumber, "");
            return phoneUtil.getRegionCodeForCountryCode(number.getCountryCode());
        } catch (NumberParseException e) {
            //Number does not contain full phone number
            return normalizeWithRegion(phoneNumber, countryISO);

        } catch (NullPointerException e) {
        }
        return null;
    }

    //Default region not found in phone number : fallback to it
    public static String normalizeWithRegion(String phoneNumber, String countryISO) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            phoneUtil.getCountryCodeForRegion(countryISO);
            Phonenumber.PhoneNumber number = phoneUtil.parse(phoneNumber, countryISO.toUpperCase());
            return phoneUtil.getRegionCodeForCountryCode(number.getCountryCode());
        } catch (NumberParseException e) {
        } catch (NullPointerException e) {
        }
        return null;
    }

    public static int getCountryCode(String countryCode) {
        if (countryCode == null) {
            return 0;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // A null code gives 0, the library also returns 0 for an unknown region, and "fr" gives
        // 33.
        return phoneUtil.getCountryCodeForRegion(countryCode.toUpperCase());
    }
}
