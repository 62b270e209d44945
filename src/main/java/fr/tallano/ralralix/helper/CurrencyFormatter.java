/*
 * Formats amounts so that whole values have no decimals and others have up to two, optionally
 * adding a euro sign as text or as a separately sized span.
 */
package fr.tallano.ralralix.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

public class CurrencyFormatter {

    public static SpannableStringBuilder buildAmountSpan(double amount, int amountSize, int currencySize) {
        SpannableStringBuilder amountSpan = new SpannableStringBuilder(formatAmount(amount));
        // AbsoluteSizeSpan with an int uses pixels, so 12.5 with sizes 40 and 20 gives "12.5" at
        // 40px followed by "€" at 20px.
        amountSpan.setSpan(new AbsoluteSizeSpan(amountSize), 0, amountSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder currencySpan = new SpannableStringBuilder("€");
        currencySpan.setSpan(new AbsoluteSizeSpan(currencySize), 0, currencySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountSpan.append(currencySpan);
        return amountSpan;
    }

    // Cast Double to Integer if possible
    public static String formatAmount(double val) {
        return formatDecimal(val, false);
    }

    public static String formatAmountWithCurrency(double val) {
        return formatDecimal(val, true) + "€";
    }

    public static String formatDecimal(double val, boolean forceDecimal) {
        String decimal;
        // A whole value prints as an integer (3.0 gives "3"); otherwise "%.2f" rounds in the
        // default locale and, unless forced, one trailing zero is dropped: 2.5 gives "2.5", or
        // "2.50" when forced.
        if (val == (int)val) {
            decimal = "" + ((int)val);
        } else {
            decimal = String.format("%.2f", val);
            if (decimal.charAt(decimal.length() - 1) == '0' && !forceDecimal) {
                decimal = decimal.substring(0, decimal.length() - 1);
            }
        }
        return decimal;
    }
}
