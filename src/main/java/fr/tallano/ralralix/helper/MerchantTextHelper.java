/*
 * Builds merchant and voucher strings for display, chiefly cashback descriptions, share messages,
 * delays and remarks. It fills localized templates through StringUtils.replacePlaceholders, whose
 * tokens are %%key%%. Cashback amounts go through CurrencyFormatter.formatAmount, so whole numbers
 * lose their decimals, and applyVoucherText reuses getCashbackText. The share methods join a
 * template message, a merchant link from UrlBuilder and, for a logged-in user, a sponsorship
 * suffix. isMerchantDomain relies on the URL parsers in StringUtils, and getScoreLabelsMap reads
 * the label configuration of the AppState singleton.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;
import android.widget.TextView;

import com.ralralix.framework.AppState;
import com.ralralix.framework.model.configuration.dao.ConfigurationScoreLabelBit;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.merchant.dao.MerchantScoreInfo;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.voucher.dao.Voucher;

import app.log.Logs;

import fr.tallano.ralralix.R;

import java.util.HashMap;

public class MerchantTextHelper {
    public static void applyVoucherText(TextView textView, Voucher voucher, Context context, boolean useOnlyPrefixCashback) {
        // The red text is used only when the voucher cannot be combined and its merchant exists
        // and has cashback. Every other case is green "+ " plus getCashbackText, with
        // useOnlyPrefixCashback deciding whether the cashback template wraps the amount. A null
        // merchant lands in the green branch, where getCashbackText returns "", giving "+ ".
        if (!voucher.isCumulable() && voucher.getMerchant() != null && voucher.getMerchant().getHasCashback()) {
            textView.setText(context.getString(R.string.merchant_cashback_not_cumulable));
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            textView.setText("+ " + getCashbackText(voucher.getMerchant(), context, useOnlyPrefixCashback));
            textView.setTextColor(context.getResources().getColor(R.color.green));
        }
    }
    // Return the reviews count
    public static String getReviewsCountText(Merchant merchant, Context context) {
        HashMap<String, String> placeholders = new HashMap<>();
        // intValue drops any fraction, and both the merchant and its review count must be
        // non-null.
        placeholders.put("nb-reviews", "" + merchant.getNbReviews().intValue());

        return StringUtils.replacePlaceholders(context.getString(R.string.merchant_tab_rating_nb_reviews), placeholders);
    }
    // Display the previous CB as last CB
    public static String getPreviousCashbackText(Merchant merchant, Context context) {
        // A null merchant gives ""; otherwise the text is built like getCashbackText but from the
        // previous values and without the no-cashback check.
        String lastCbText = "";
        if (merchant != null) {
            HashMap<String, String> fixedPlaceholders = new HashMap<>();
            HashMap<String, String> percentPlaceholders = new HashMap<>();
            String cbText;
            // Both values above zero give the fixed text, the localized "and", then the percentage
            // text; a positive percentage alone gives the percentage text. Any other case falls
            // back to the fixed text, even with a zero fixed value, and that value must then be
            // non-null because formatAmount takes a primitive double.
            if (merchant.getPreviousCashbackFixedValue() != null && merchant.getPreviousCashbackFixedValue() > 0 && merchant.getPreviousCashbackPercentValue() != null && merchant.getPreviousCashbackPercentValue() > 0) {
                fixedPlaceholders.put("fixed", CurrencyFormatter.formatAmount(merchant.getPreviousCashbackFixedValue()));
                percentPlaceholders.put("percentage", CurrencyFormatter.formatAmount(merchant.getPreviousCashbackPercentValue()));
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_fixed), fixedPlaceholders) + " " + context.getString(R.string.merchant_cashback_and) + " " + StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_percentage), percentPlaceholders);
            }
            else if (merchant.getPreviousCashbackPercentValue() != null && merchant.getPreviousCashbackPercentValue() > 0) {
                percentPlaceholders.put("percentage", CurrencyFormatter.formatAmount(merchant.getPreviousCashbackPercentValue()));
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_percentage), percentPlaceholders);
            }
            else {
                fixedPlaceholders.put("fixed", CurrencyFormatter.formatAmount(merchant.getPreviousCashbackFixedValue()));
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_fixed), fixedPlaceholders);
            }
            if (merchant.isPreviousCashbackHasTo()) {
                cbText = context.getString(R.string.merchant_cashback_up_to) + " " + cbText;
            }
            HashMap<String, String> placeholders = new HashMap<>();
            placeholders.put("old-cashback", cbText);
            // The text, possibly prefixed with "up to", is inserted as %%old-cashback%% into the
            // last-cashback template.
            lastCbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_last_cashback), placeholders);
        }
        return lastCbText;
    }
    // Return the cashback delay (hours)
    public static String getCashbackDelayHoursText(int delay, Context context) {
        HashMap<String, String> placeholders = new HashMap<>();
        placeholders.put("delay", "" + delay);

        return StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_delay_hours), placeholders);
    }
    // Return the cashback text in the form of Cashback "up to xx%";
    public static String getCashbackText(Merchant merchant, Context context, boolean returnCashbackOnly) {
        // A null merchant gives "", and a merchant without cashback gets the no-cashback string
        // whatever returnCashbackOnly says.
        String cbText = "";
        if (merchant != null) {
            if (!merchant.getHasCashback()) {
                return context.getString(R.string.merchant_cashback_no_cashback);
            }
            HashMap<String, String> fixedPlaceholders = new HashMap<>();
            HashMap<String, String> percentPlaceholders = new HashMap<>();
            // Add percent plus fixed cashback
            if (merchant.getCashbackFixedValue() > 0 && merchant.getCashbackPercentValue() != null && merchant.getCashbackPercentValue() > 0) {
                fixedPlaceholders.put("fixed", CurrencyFormatter.formatAmount(merchant.getCashbackFixedValue()));
                percentPlaceholders.put("percentage", CurrencyFormatter.formatAmount(merchant.getCashbackPercentValue()));
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_fixed), fixedPlaceholders) + " " + context.getString(R.string.merchant_cashback_and) + " " + StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_percentage), percentPlaceholders);
            } else if (merchant.getCashbackPercentValue() != null && merchant.getCashbackPercentValue() > 0) {
                percentPlaceholders.put("percentage", CurrencyFormatter.formatAmount(merchant.getCashbackPercentValue()));
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_percentage), percentPlaceholders);
            } else {
                fixedPlaceholders.put("fixed", CurrencyFormatter.formatAmount(merchant.getCashbackFixedValue()));
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_fixed), fixedPlaceholders);
            }
            // Return cashback "up to x" text
            if (merchant.isCashbackHasTo()) {
                cbText = context.getString(R.string.merchant_cashback_up_to) + " " + cbText;
            }
            // With returnCashbackOnly true the caller gets only the amount text, possibly prefixed
            // with "up to"; otherwise it is wrapped again as %%cashback%%.
            if (!returnCashbackOnly) {
                HashMap<String, String> placeholders = new HashMap<>();
                placeholders.put("cashback", cbText);
                cbText = StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_cashback), placeholders);
            }
        }
        return cbText;
    }

    public static String getMerchantShareText(Context context, String merchantUrlName, User user, String merchantName) {
        // The result is getDefaultShareMessage, a blank line, then what getMerchantShareLink
        // returns for the same arguments, so these three methods must change together.
        String text;
        // Get Share message template with merchant name
        HashMap<String, String> messageTextPlaceholders = new HashMap<>();
        messageTextPlaceholders.put("merchant-name", merchantName);
        text = StringUtils.replacePlaceholders(context.getString(R.string.merchant_message_share_default), messageTextPlaceholders);
        // Get Share deep link
        HashMap<String, String> urlPlaceholders = new HashMap<>();
        urlPlaceholders.put("urlName", merchantUrlName);
        String deepLink = UrlBuilder.getSiteUrlWithParams(context, "common_link_merchant_page", urlPlaceholders);
        text += "\n\n" + deepLink;
        // Add user login if logged in
        if (user != null) {
            HashMap<String, String> loginPlaceholder = new HashMap<>();
            loginPlaceholder.put("login", user.getLogin());
            String loginSuffix = StringUtils.replacePlaceholders(context.getString(R.string.common_link_sponsorship_suffix), loginPlaceholder);
            // A null user leaves the bare merchant link; otherwise the login-filled sponsorship
            // suffix follows "/?".
            text += "/?" + loginSuffix;
        }

        return text;
    }

    public static String getDefaultShareMessage(Context context, String merchantName) {
        // Get Share message template with merchant name
        HashMap<String, String> messageTextPlaceholders = new HashMap<>();
        messageTextPlaceholders.put("merchant-name", merchantName);

        return StringUtils.replacePlaceholders(context.getString(R.string.merchant_message_share_default), messageTextPlaceholders);
    }

    public static String getMerchantShareLink(Context context, String merchantName, String merchantUrlName, User user) {
        // Get Share deep link
        HashMap<String, String> urlPlaceholders = new HashMap<>();
        urlPlaceholders.put("urlName", merchantUrlName);
        String deepLink = UrlBuilder.getSiteUrlWithParams(context, "common_link_merchant_page", urlPlaceholders);
        // Add user login if logged in
        if (user != null) {
            HashMap<String, String> loginPlaceholder = new HashMap<>();
            loginPlaceholder.put("login", user.getLogin());
            String loginSuffix = StringUtils.replacePlaceholders(context.getString(R.string.common_link_sponsorship_suffix), loginPlaceholder);
            deepLink += "/?" + loginSuffix;
        }

        return deepLink;
    }

    public static String getRemarksText(Merchant merchant, boolean addWebsiteRemPoint, boolean addExtraRems) {
        String remarksText = "";
        // Add remarks websiteRem
        for (int i = 0; i < merchant.getWebsiteRems().size(); i++) {
            if (addWebsiteRemPoint) {
                remarksText += "• ";
            }
            remarksText += merchant.getWebsiteRems().get(i);
            if (i != (merchant.getWebsiteRems().size() - 1)) {
                remarksText += "\n\n";
            }
        }
        // Add remarks extraRems
        if (addExtraRems) {
            remarksText += "\n\n";
            for (int i = 0; i < merchant.getExtraRems().size(); i++) {
                remarksText += "* ";
                remarksText += merchant.getExtraRems().get(i);
                if (i != (merchant.getExtraRems().size() - 1)) {
                    remarksText += "\n\n";
                }
            }
        }

        return remarksText;
    }

    public static String getCashbackDelayDaysText(int delay, Context context) {
        HashMap<String, String> placeholders = new HashMap<>();
        placeholders.put("delay", "" + delay);

        return StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_delay_day), placeholders);
    }

    public static String getCashbackApparitionDelayText(Merchant merchant, Context context) {
        HashMap<String, String> days = new HashMap<>();

        // The delay in seconds is converted to hours by DateUtils, but a raw value of zero is
        // shown as 48 hours.
        int delay = DateUtils.secondsToHours(merchant.getCashbackApparitionDelay());

        days.put("delay", "" + ((merchant.getCashbackApparitionDelay() == 0) ? 48 : delay));

        return StringUtils.replacePlaceholders(context.getString(R.string.merchant_cashback_delay_hours), days);
    }

    // Check if domain match a merchant domain
    public static boolean isMerchantDomain(Merchant merchant, String deeplink) {

        Logs.debug("New domain url : " + deeplink);

        String urlDomain = StringUtils.getDomain(deeplink);
        String urlHostname = StringUtils.getHost2(deeplink);

        if (urlDomain == null || urlHostname == null) {
            return false;
        }
        Logs.debug("Url Domain given : " + urlDomain);
        Logs.debug("Url Hostname given : " + urlHostname);

        for (String s : merchant.getDomains()) {
            Logs.debug("Merchant Url Domain given : " + s);
            // Domain name match
            if (urlDomain.equals(s) || urlHostname.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public static HashMap<String, Integer> getScoreLabelsMap(Merchant merchant) {
        // Each score info is checked against every configured label bit, and a bit equal to the
        // info's type maps that label to the info's value. Types with no matching bit are left
        // out, and a later info with the same label overwrites an earlier one.
        HashMap<String, Integer> result = new HashMap<>();

        for (MerchantScoreInfo scoreInfo : merchant.getScoreInfos()) {

            for (ConfigurationScoreLabelBit scoreLabelBit : AppState.Companion.getInstance().getScoreLabelsBitMask()) {
                if (scoreInfo.getType().intValue() == scoreLabelBit.getBit().intValue()) {
                    result.put(scoreLabelBit.getLabel(), scoreInfo.getValue());
                }
            }

        }

        return result;
    }
}
