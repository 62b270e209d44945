/*
 * Loads easter egg animations and handles claiming them. findOpenEasterEgg picks the egg to show
 * on a screen, and claimEasterEgg records a claim in AppPreferences and then runs the egg's
 * callback through resolveCallback. Claims are keyed by login, with "" for visitors and for eggs
 * that do not require login. findOpenEasterEgg checks the flag under the current user's login, or
 * under "" when there is no user. Network work is returned as rx Observables that the caller
 * subscribes to.
 */
package fr.tallano.ralralix.manager;

import android.content.Context;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg;
import com.ralralix.framework.model.configuration.extension.ConfigurationEasterEggExtensionKt;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.network.client.SimpleClient;

import fr.tallano.ralralix.AppPreferences;

import io.realm.RealmList;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;

public class EasterEggManager {

    /**
     * Downloads the egg's animation JSON, stores the raw body text on the same egg object and then
     * emits that egg. If reading the body throws IOException, the stack trace is printed and the
     * egg is still emitted with its animation unchanged.
     */
    public static Observable<ConfigurationEasterEgg> fetchAnimation(ConfigurationEasterEgg easterEgg) {
        SimpleClient.Companion client = SimpleClient.Companion;
        Observable<ResponseBody> observableBody = client.getSimpleJson(easterEgg.getAnimationUrl());

        return observableBody.flatMap(responseBody -> {
            try {
                easterEgg.setAnimation(responseBody.string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Observable.just(easterEgg);
        });
    }

    /**
     * Runs the callback of the easter egg and tracks the participation.
     *
     * @return emits true once the callback has been handled
     */
    private static Observable<Boolean> resolveCallback(Context context, User user, ConfigurationEasterEgg easterEgg) {
        String callback = easterEgg.getCallBack();
        String siteBaseUrl = AppConfig.getSiteBaseUrl();
        // A visitor (null user) is sent and tracked with "" as login.
        String login = user != null ? user.getLogin() : "";

        // With no callback URL nothing is called, and participation is tracked at once.
        if (callback == null) {
            AnalyticsTracker.getInstance(context).trackNamedEventWithProperties(AnalyticsTracker.lotteryParticipate, login, true);
            return Observable.just(true);
        } else if (!callback.startsWith(siteBaseUrl)) {
            return SimpleClient.Companion.easterEggCallback(easterEgg.getCallBack(), login, easterEgg.getId()).flatMap(response -> {
                AnalyticsTracker.getInstance(context).trackNamedEventWithProperties(AnalyticsTracker.lotteryParticipate, login, true);
                return Observable.just(true);
            });
        } else {
            // A callback on the site itself uses the API call, which has a separate visitor
            // variant that sends no login.
            if (user != null) {
                return SimpleClient.Companion.easterEggApiCallBack(easterEgg.getCallBack(), user.getLogin(), easterEgg.getId()).flatMap(response -> {
                    AnalyticsTracker.getInstance(context).trackNamedEventWithProperties(AnalyticsTracker.lotteryParticipate, user.getLogin(), true);
                    return Observable.just(true);
                });
            } else {
                return SimpleClient.Companion.easterEggApiCallBackVisitor(easterEgg.getCallBack(), easterEgg.getId()).flatMap(response -> {
                    AnalyticsTracker.getInstance(context).trackNamedEventWithProperties(AnalyticsTracker.lotteryParticipate, "", true);
                    return Observable.just(true);
                });
            }
        }
    }

    /**
     * Screen has to match, the easter egg has to be open
     * and not yet claimed by the user.
     *
     * @return the first visible Easter Egg
     */
    public static ConfigurationEasterEgg findOpenEasterEgg(Context context, String screen, RealmList<ConfigurationEasterEgg> easterEggs, User currentUser) {
        AppPreferences preferences = new AppPreferences(context);
        // Eggs are checked in list order, so the first match wins. Returns null when none match or
        // the list is empty.
        for (ConfigurationEasterEgg easterEgg : easterEggs) {
            if (ConfigurationEasterEggExtensionKt.isEasterEggOpen(easterEgg) &&
                    easterEgg.getScreen().equals(screen) &&
                    // a visitor's claims are flagged under "", as claimEasterEgg stores them
                    !preferences.isFlagSet(currentUser != null ? currentUser.getLogin() : "", easterEgg.getId())) {
                return easterEgg;
            }
        }

        return null;
    }

    /**
     * Claims the easter egg once per login and runs its callback.
     *
     * @return emits false when nothing was claimed
     */
    public static Observable<Boolean> claimEasterEgg(Context context, User user, ConfigurationEasterEgg easterEgg) {
        AppPreferences preferences = new AppPreferences(context);
        // Returns false for a closed egg, or a null user on an egg that requires login.
        if (!ConfigurationEasterEggExtensionKt.isEasterEggOpen(easterEgg) || (user == null && easterEgg.isHasToBeLogged())) {
            return Observable.just(false);
        }

        // For a login-only egg the flag key is the login. The flag is written before the returned
        // observable runs, so the egg counts as claimed whatever the callback outcome.
        if (easterEgg.isHasToBeLogged()) {
            if (!preferences.isFlagSet(user.getLogin(), easterEgg.getId())) {
                preferences.setFlag(user.getLogin(), easterEgg.getId());
                return resolveCallback(context, user, easterEgg);
            }
        } else if (!easterEgg.isHasToBeLogged() && !preferences.isFlagSet("", easterEgg.getId())) {
            preferences.setFlag("", easterEgg.getId());
            return resolveCallback(context, null, easterEgg);
        }

        // NOT CLAIMED
        return Observable.just(false);
    }
}
