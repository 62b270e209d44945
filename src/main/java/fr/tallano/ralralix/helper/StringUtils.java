/*
 * Groups static string helpers, chiefly replacePlaceholders, which fills the %%key%% tokens of
 * localized templates, and the two URL parsers that MerchantTextHelper combines to match domains.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;

import app.log.Logs;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String capitalize(final String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        if (str.length() == 1) {
            return String.valueOf(Character.toUpperCase(str.charAt(0)));
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static String getHost2(String url) {
        String result = null;

        try {
            URL uri = new URL(url);
            result = uri.getHost();
        } catch (MalformedURLException e1) {
            Logs.error(e1, e1.getMessage());
        }

        return result;
    }

    public static String getDomain(String sUrl) {
        String urlPlaceholders = sUrl;
        if (urlPlaceholders.startsWith("market://")) {
            return null;
        }
        String pattern = ".*://(?:[0-9A-Za-z:-]+\\.)*([0-9A-Za-z:-]+\\.[0-9A-Za-z:]+)";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(sUrl);
        if (m.find()) {
            return m.group(1);
        } else return null;
    }


    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
        return pattern.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        // Accepts 8 to 20 characters that contain at least one digit and at least one non-digit.
        Pattern pattern = Pattern.compile("^(?=.*\\d)(?=.*[^\\d]).{8,20}$");
        return pattern.matcher(password).matches();
    }

    public static List<String> extractQuotedStrings(String s) {
        // Decoding first turns "%22" into quotes and "+" into spaces; each lazy quote pair then
        // yields its content, so "a" x "b" gives [a, b], and an unpaired quote is ignored.
        String decodedString = URLDecoder.decode(s);
        List<String> matchList = new ArrayList<String>();

        Pattern regex = Pattern.compile("\"(.*?)\"");
        Matcher regexMatcher = regex.matcher(decodedString);

        while (regexMatcher.find()) {
            matchList.add(regexMatcher.group(1));
        }
        return matchList;
    }

    public static String replacePlaceholders(String text, Map<String, String> placeholders) {

        if (text != null) {

            if (placeholders == null)
                return text;

            String result = text;
            Set set = placeholders.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Object itemKey = iterator.next();
                // Every occurrence of %%key%% is replaced, e.g. "%%delay%%" with "48". A null
                // value is logged to Crashlytics and its token is left in place. Null text, or a
                // null map, returns the text unchanged.
                String textKey = "%%" + itemKey + "%%";
                String str = placeholders.get(itemKey);
                if (str == null) {
                    Crashlytics.log("Cannot find key for " + textKey + " in " + text);
                } else result = result.replace(textKey, str);
            }
            return result;
        }

        return text;
    }

    /**
     * Looks up a string resource by its key name.
     *
     * @param context Application context
     * @param key Key to be extracted
     * @return the resource text, or the key itself if it cannot be found
     */
    @Deprecated
    public static String getStringResource(Context context, String key) {

        String localizationText = key;

        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // NotFoundException, so the key itself is returned.
            int resourceId = context.getResources().getIdentifier(key, "string", context.getPackageName());
            localizationText = context.getString(resourceId);
        } catch(Resources.NotFoundException e) {
            Logs.error("KEY: " + key + " ERROR: " + e, e.getMessage());
        }
        return localizationText;
    }

}
