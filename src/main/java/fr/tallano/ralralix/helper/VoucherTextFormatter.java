/*
 * Produces display strings for vouchers: a title that becomes the merchant's cashback text for a
 * cashback-type voucher, and an end-date label filled into a string template. That label shows
 * either the number of remaining days or the date as dd/MM/yyyy.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;

import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType;

import fr.tallano.ralralix.R;

import java.util.Date;
import java.util.HashMap;

public class VoucherTextFormatter {

    public static String getDisplayTitle(Voucher voucher, Context context) {
        String title = voucher.getTitle();

        // The main advantage type is compared with equals against the enum's type value; every
        // other type keeps the voucher's own title.
        if (voucher.getMainAdvantageType().equals(VoucherAdvantageType.CAHSBACK_UP.getType())) {
            title = MerchantTextHelper.getCashbackText(voucher.getMerchant(), context, false);
        }

        return title;
    }

    public static String getExpirationLabel(Voucher voucher, Context context) {
        // Always yields the date label, because remaining days are never requested here.
        return getRemainingOrExpirationLabel(voucher, context, false);
    }

    public static String getRemainingOrExpirationLabel(Voucher voucher,
                                                       Context context,
                                                       boolean showRemainingDaysIfRelevant) {

        Date voucherEndDate = DateUtils.parseDate(voucher.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
        // remainingDays comes from DateUtils.daysSince on the end date; any value up to 7,
        // including zero or a negative one, selects the remaining-days label when it is requested.
        int remainingDays = DateUtils.daysSince(voucherEndDate);

        if (showRemainingDaysIfRelevant && remainingDays <= 7) {
            HashMap<String, String> params = new HashMap<>();

            params.put("nb-day", "" + remainingDays);

            return StringUtils.replacePlaceholders(context.getString(R.string.voucher_cell_label_remaining_day), params);
        } else {
            // The end date is parsed again with the same pattern and then formatted as
            // day/month/year.
            String date = DateUtils.formatDate(DateUtils.parseDate(voucher.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "dd/MM/yyyy");

            HashMap<String, String> params = new HashMap<>();
            params.put("date", date);

            return StringUtils.replacePlaceholders(context.getString(R.string.voucher_cell_label_expiration_date), params);
        }
    }
}
