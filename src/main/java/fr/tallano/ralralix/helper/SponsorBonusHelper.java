/*
 * Derives sponsorship bonus values and links from the global app configuration and a user.
 * Whenever a special sponsorship date is set, the special bonus replaces the configured one, and
 * premium users carry their own bonus, which is compared against it. The link builders fill
 * placeholders in path templates and prefix the site base URL.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;

import com.ralralix.framework.AppState;
import com.ralralix.framework.AppConfig;
import com.ralralix.framework.manager.TokenManager;
import com.ralralix.framework.model.user.dao.Sticker;
import com.ralralix.framework.model.user.dao.User;

import java.util.HashMap;

import rx.Observable;

public class SponsorBonusHelper {

    public static String getSponsorBonusText(User user) {
        String out = "";
        int sponsorBonus;

        sponsorBonus = AppState.Companion.getConfiguration().getSponsoBonus();
        if (AppState.Companion.getConfiguration().getSponsoDateSpecial() != null) {
            sponsorBonus = AppState.Companion.getConfiguration().getSponsoBonusSpecial();
        }

        // Keeps the larger of the current bonus and a premium user's own bonus. For example,
        // configured 10 and premium 15 gives "15", a non-premium user gets "10", and a null user
        // gets the configured value.
        if (user != null && user.isPremium() && (user.getPremiumSponsoBonus() > sponsorBonus)) {
            sponsorBonus = user.getPremiumSponsoBonus();
        }

        // Concatenating with the empty string turns the int into its decimal text.
        return out + sponsorBonus;
    }

    public static boolean hasReachedSponsorBonus(User user) {
        String dateSpecial;
        Integer currentSponsoBonus = AppState.Companion.getConfiguration().getSponsoBonus();

        dateSpecial = AppState.Companion.getConfiguration().getSponsoDateSpecial();
        // Both branches apply the same test, and the special date only swaps the threshold. For
        // example, special bonus 20 and premium bonus 20 gives true; unlike getSponsorBonusText,
        // user must not be null.
        if (dateSpecial != null) {
            currentSponsoBonus = AppState.Companion.getConfiguration().getSponsoBonusSpecial();
            return user.isPremium() && user.getPremiumSponsoBonus() >= currentSponsoBonus;
        }

        return user.isPremium() && user.getPremiumSponsoBonus() >= currentSponsoBonus;
    }

    public static boolean isBelowSpecialSponsorBonus(User user) {
        String dateSpecial;
        boolean result = false;

        dateSpecial = AppState.Companion.getConfiguration().getSponsoDateSpecial();
        if (dateSpecial != null) {
            // With no special date the result stays false; with one, any non-premium user counts
            // as below it.
            result = !user.isPremium() || user.getPremiumSponsoBonus() < AppState.Companion.getConfiguration().getSponsoBonusSpecial();
        }

        return result;
    }

    /**
     * Parametrize a sponsor link according to the given user
     */
    public static String buildSponsorUrl(User user, String link, String campaign) {
        HashMap<String, String> params = new HashMap<String, String>();

        // The map keys name the placeholders replaced in link; pid is fixed to in-app and c
        // carries the campaign.
        params.put("godfather", user.getLogin());
        params.put("pid", "in-app");
        params.put("c", campaign);

        return AppConfig.getSiteBaseUrl() + StringUtils.replacePlaceholders(link, params);
    }

    public static int getStickerLevel(User user, String stickerName) {
        Sticker s = new Sticker();
        String name = stickerName;

        s.setName(name);
        // A probe Sticker with only the name set is looked up by indexOf, which relies on
        // Sticker.equals; a user without a match gets level 0.
        int pos = user.getStickers().indexOf(s);
        return pos == -1 ? 0 : user.getStickers().get(pos).getLevel();
    }

    public static Observable<String> getLoggedInLinkObservable(Context context, String urlPath) {
        // The URL is built only after the user token is emitted. urlPath is a string resource name
        // resolved to the path placed in the link along with login and token, and a current user
        // must exist when the token arrives.
        return TokenManager.Companion.getUserToken().flatMap(token -> {
            String path = StringUtils.getStringResource(context, urlPath);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("login", AppState.Companion.getCurrentUser().getLogin());
            params.put("token", token);
            params.put("path", path);
            return Observable.just(UrlBuilder.getSiteUrlWithParams(context, "common_link_logged", params));
        });
    }
}
