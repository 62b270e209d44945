/*
 * Builds absolute URLs by joining base URLs from AppConfig with ids, url names or site paths held
 * as string resources. Image URLs follow fixed file naming, site URLs resolve a resource name and
 * may fill placeholders, and appendParams adds a query string built from a map.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.model.category.dao.Category;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;

import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlBuilder {

    public static String getImageUrlById(int id) {
        String out;
        // The merchant id is appended directly, with no file extension.
        out = AppConfig.getImageServerUrlMerchant() + String.valueOf(id);
        return out;
    }

    public static String prefixWithBaseUrl(String url) {
        String out;
        out = AppConfig.getImageServerUrlFeaturedObject() + url;
        return out;
    }

    public static String getCategoryImageUrl(Category entity) {
        String out;
        // A positive predefined selection id selects the selection image base, and anything else
        // the category base, both with -mobile.jpg; for example, url name shoes with id 0 gives
        // the category base plus shoes-mobile.jpg.
        if (entity.getPredefinedSelectionId() > 0) {
            out = AppConfig.getImageServerUrlPredefinedSelection() + entity.getUrlName() + "-mobile.jpg";
        } else {
            out = AppConfig.getImageServerUrlCategory() + entity.getUrlName() + "-mobile.jpg";
        }
        return out;
    }

    public static String formatPageUrl(int pageNumber) {
        // The configured voucher product URL is a format pattern whose placeholder receives
        // pageNumber.
        return String.format(AppConfig.getImageServerUrlVoucherProduct(), pageNumber);
    }

    public static String getSpecialOpImageUrl(ConfigurationSpecialOp entity) {
        String out;
        // Light operations use their numeric id as the file name, while other operations use a
        // header path under their type.
        if (entity.isLightOp()) {
            out = AppConfig.getImageServerUrlOpLight() + Integer.toString(entity.getId()) + "-mobile.jpg";
        } else {
            out = AppConfig.getImageServerUrlSpecialOp() + entity.getType() + "/header/header-mobile.jpg";
        }
        return out;
    }

    public static String getSiteUrl(Context context, String stringName) {
        String out;
        // stringName is a resource name looked up at runtime, not a resource id.
        out =  AppConfig.getSiteBaseUrl() + StringUtils.getStringResource(context,stringName);
        return out;
    }

    public static String getSiteUrlWithParams(Context context, String stringName, HashMap<String, String> params) {
        String out;
        out = AppConfig.getSiteBaseUrl() + StringUtils.replacePlaceholders(StringUtils.getStringResource(context, stringName), params);
        return out;
    }

    public static String getFacebookPictureUrl(String id) {
        // Substitutes the id into the Graph API picture endpoint, asking for the large size.
        return String.format("https://graph.facebook.com/%s/picture?type=large", id);
    }

    public static String getAuthenticationUrl(BaseAuthActivity activity, HashMap<String, String> params) {
        String url = "";

        // url starts empty, so the result is the base URL plus the authentication path, followed
        // by the query from params.
        url = url + AppConfig.getSiteBaseUrl() + activity.getString(R.string.common_link_authentication);

        return appendParams(url, params);
    }

    // Builds the query string ("?key=value&key=value") and appends it to the url
    public static String appendParams(String url, HashMap<String, String> params) {
        // An empty query means no pair has been added yet, so the first pair gets ? and later
        // pairs &; for example, {a=1, b=2} gives url?a=1&b=2 in HashMap iteration order. Keys and
        // values are appended as given, and an empty map returns url unchanged.
        String query = "";
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if (query.equals("")) {
                query = query + "?";
            } else {
                query = query + "&";
            }
            query = query + (String) pair.getKey();
            query = query + "=";
            query = query + (String) pair.getValue();
        }
        return url + query;
    }
}
