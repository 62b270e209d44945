/*
 * Persists app-wide flags, counters, timestamps and strings in one private SharedPreferences file,
 * mostly with one setter and one getter per key. Every instance shares the static preferences and
 * editor that the first constructor call creates, so a write through any instance is seen by all
 * of them. Two entries expire: the dated referrer is readable only until its stored deadline, and
 * the godfather value is wiped on read once its save time is older than one month. Rate-app
 * entries are keyed per device name and per major.minor app version through buildKey. Sponsorship
 * data is kept as string sets of id$date entries.
 */
package fr.tallano.ralralix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

/**
 * This class stores some elements that can be retrieved later.
 */

public class AppPreferences {

    /**
     * Static, so the file is opened once per process and reused by later instances; any Context
     * passed after that is ignored.
     */
    private static SharedPreferences preferences;
    /**
     * A single shared editor: each setter stages its change here, and commit or apply then writes
     * every change staged so far, including changes staged by other methods.
     */
    private static SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ralralix_prefs", Context.MODE_PRIVATE);
        }
        // The editor is made from preferences, so it has to be created after it.
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    /* Referrer Section */
    public String getActiveReferrer() {
        // A hard referrer always wins and never expires; the dated referrer counts only when no
        // hard referrer is stored.
        String activeHardReferrer = getHardReferrer();
        if (activeHardReferrer != null) {
            return activeHardReferrer;
        }
        long referrerDate = getReferrerDate();
        long currentTime = fr.tallano.ralralix.helper.DateUtils.currentTimeMillis();
        // The referrer is returned only while its deadline is still ahead: referrerDate 0 (never
        // set), or any deadline at or before now, yields null. For example, deadline 1000 with now
        // 999 returns it, but now 1000 does not.
        return (referrerDate > 0 && referrerDate > currentTime) ? preferences.getString("referrer", null) : null;
    }

    public void setReferrer(String referrer) {
        editor.putString("referrer", referrer);
        // The deadline is the current time moved one month ahead by DateUtils.addToCurrentTime,
        // and each call restarts it.
        long timeInterval = fr.tallano.ralralix.helper.DateUtils.addToCurrentTime(GregorianCalendar.MONTH, 1);
        editor.putLong("referrerDate", timeInterval);
        // commit writes synchronously, so the value is on disk before this returns; the methods
        // that use apply write to disk in the background.
        editor.commit();
    }

    /* HardReferrer Section */
    public void setHardReferrer(String hardReferrer) {
        editor.putString("hardReferrer", hardReferrer);
        editor.commit();
    }

    public String getHardReferrer() {
        return preferences.getString("hardReferrer", null);
    }

    /* Install source section */
    public void setInstallSource(String installSource) {
        editor.putString("installSource", installSource);
        editor.commit();
    }

    /* Google Activation Section */
    public boolean isGoogleActivation() {
        return preferences.getBoolean("googleActivation", false);
    }

    public void setGoogleActivation(boolean value) {
        editor.putBoolean("googleActivation", value);
        editor.commit();
    }

    /* Facebook Activation Section */
    public boolean isFacebookActivation() {
        return preferences.getBoolean("facebookActivation", false);
    }

    public void setFacebookActivation(boolean value) {
        editor.putBoolean("facebookActivation", value);
        editor.commit();
    }

    /* AppsFlyer Activation Section */
    public boolean isAppsFlyerActivation() {
        return preferences.getBoolean("appsFlyerActivation", false);
    }

    public void setAppsFlyerActivation(boolean value) {
        editor.putBoolean("appsFlyerActivation", value);
        editor.commit();
    }

    /* Fabric Activation Section */
    public boolean isFabricActivation() {
        return preferences.getBoolean("fabricActivation", false);
    }

    public void setFabricActivation(boolean value) {
        editor.putBoolean("fabricActivation", value);
        editor.commit();
    }

    /* Firebase analytics */
    public boolean isFirebaseAnalytics() {
        return preferences.getBoolean("firebaseAnalytics", false);
    }

    public void setFirebaseAnalytics(boolean value) {
        editor.putBoolean("firebaseAnalytics", value);
        editor.commit();
    }

    /* isPushNotification Section */
    public boolean isPushNotification() {
        return preferences.getBoolean("pushNotification", false);
    }

    public void setPushNotification(boolean value) {
        editor.putBoolean("pushNotification", value);
        editor.commit();
    }

    /* Run Section */
    public boolean isFirstRun() {
        // Only onAppLaunch raises the counter, so this stays true until onAppLaunch is first
        // called.
        int runCounter = preferences.getInt("runCounter", 0);
        return runCounter == 0;
    }

    public void onAppLaunch(String deviceName) {

        /* Incrementing run count */
        int runCounter = getRunCounter();
        editor.putInt("runCounter", runCounter + 1);
        // apply updates the in-memory value at once, so isFirstRun and getRunCounter see the new
        // count right after this.
        editor.apply();

        // A deferred rating prompt is counted only when its per-device, per-version flag was
        // stored as true; an unset flag reads as false here.
        if (deviceName != null && preferences.getBoolean(buildKey("showRateAppLater", deviceName), false)) {
            incrementShowLaterCount(deviceName);
        }
    }

    public void incrementShowLaterCount(String deviceName) {
        // Reads, adds one and writes back under the same built key; the first call on a fresh key
        // stores 1.
        int count = preferences.getInt(buildKey("showLaterCountPref", deviceName), 0) + 1;
        editor.putInt(buildKey("showLaterCountPref", deviceName), count);
        editor.apply();
    }

    public int getShowLaterCount(String deviceName) {
        return preferences.getInt(buildKey("showLaterCountPref", deviceName), 0);
    }

    public void resetShowLaterCountFor(String deviceName) {
        editor.putInt(buildKey("showLaterCountPref", deviceName), 0);
        editor.apply();
    }

    public void resetShowLaterCount() {
        editor.putInt("showLaterCountPref", 0);
        editor.apply();
    }

    public void setRateAppLater(boolean display, String deviceName) {
        editor.putBoolean(buildKey("showRateAppLater", deviceName), display);
        editor.apply();
    }

    public boolean hasShowRateApp(String deviceName) {
        return preferences.getBoolean(buildKey("hasShowRateApp", deviceName), false);
    }

    public void markRateAppShown(String deviceName) {
        editor.putBoolean(buildKey("hasShowRateApp", deviceName), true);
        editor.apply();
    }

    public boolean shouldShowRateAppLater(String deviceName) {
        // An unset flag reads as true here, so a device with no stored choice counts as wanting
        // the later prompt.
        return preferences.getBoolean(buildKey("showRateAppLater", deviceName), true);
    }

    public boolean shouldDisplayWebviewTutorial(String deviceName) {
        // Keyed by device name only, with no version suffix, so disabling the tutorial survives
        // app upgrades.
        return preferences.getBoolean("displayWebviewTutorial_" + deviceName, true);
    }

    public void disableWebviewTutorial(String deviceName) {
        editor.putBoolean("displayWebviewTutorial_" + deviceName, false);
        editor.commit();
    }

    public int getRunCounter() {
        return preferences.getInt("runCounter", 0);
    }

    public String getLightOperationToShowDate() {
        // An unset value reads as an empty string, not null, unlike the merchant webview entry
        // below.
        return preferences.getString("lightOperationToShowDate", "");
    }

    public void setLightOperationToShowDate(String lightOperationToShowDate) {
        editor.putString("lightOperationToShowDate", lightOperationToShowDate);
        editor.commit();
    }

    public String getMerchantWebviewCashbackDialogDisplay() {
        return preferences.getString("merchantWebviewCashbackDialogDisplay", null);
    }

    public void setMerchantWebviewCashbackDialogDisplay(String merchantWebviewCashbackDialogDisplay) {
        editor.putString("merchantWebviewCashbackDialogDisplay", merchantWebviewCashbackDialogDisplay);
        editor.commit();
    }

    public String getRememberUser() {
        return preferences.getString("rememberUser", "");
    }

    public void setRememberUser(String rememberUser) {
        editor.putString("rememberUser", rememberUser);
        editor.commit();
    }

    public void setHasShowLightOpMessage(boolean hasShowLightOpMessage) {
        editor.putBoolean("hasShowLightOpMessage", hasShowLightOpMessage);
        editor.commit();
    }

    public boolean hasShowLightOpMessage() {
        return preferences.getBoolean("hasShowLightOpMessage", false);
    }


    public String getSpecialOperationToShowDate() {
        return preferences.getString("specialOperationToShowDate", "");
    }

    public void setSpecialOperationToShowDate(String lightOperationToShowDate) {
        editor.putString("specialOperationToShowDate", lightOperationToShowDate);
        editor.commit();
    }

    public boolean hasShowSpecialOpMessage() {
        return preferences.getBoolean("hasShowSpecialOpMessage", false);
    }

    public void setHasShowSpecialOpMessage(boolean hasShowSpecialOpMessage) {
        editor.putBoolean("hasShowSpecialOpMessage", hasShowSpecialOpMessage);
        editor.commit();
    }

    public boolean isUserConsent() {
        return preferences.getBoolean("userConsent_V2", false);
    }

    public void setUserConsentV2(boolean value) {
        editor.putBoolean("userConsent_V2", value);
        editor.commit();
    }

    public long getUserConsentLastShown() {
        return preferences.getLong("userConsentLastShown", 0);
    }

    public void setUserConsentLastShown(long millis) {
        editor.putLong("userConsentLastShown", millis);
        editor.commit();
    }

    public boolean isUserConsentSync() {
        // Defaults to true, so a fresh install counts as synced until false is stored.
        return preferences.getBoolean("isUserConsentSync", true);
    }

    public void setUserConsentSync(boolean userConsentSync) {
        editor.putBoolean("isUserConsentSync", userConsentSync);
        editor.commit();
    }

    public void setConsentUpdateNeeded(boolean consentUpdateNeeded) {
        editor.putBoolean("consentUpdateNeeded", consentUpdateNeeded);
        editor.commit();
    }

    public boolean isDisplayAutofillDialog() {
        return preferences.getBoolean("displayAutofillDialog", true);
    }

    public void setDisplayAutofillDialog(boolean value) {
        editor.putBoolean("displayAutofillDialog", value);
        editor.commit();
    }

    /* Flag section */
    public void setFlag(String flagKey, String flagValue) {
        // Stores true under flagKey and flagValue joined with no separator; nothing in this class
        // sets it back to false.
        editor.putBoolean(flagKey + flagValue, true);
        editor.commit();
    }

    public boolean isFlagSet(String flagKey, String flagValue) {
        return preferences.getBoolean(flagKey + flagValue, false);
    }

    public void addSponsorshipForUser(String UserId, Date sponsorshipEndDate) {
        // The set returned by getStringSet is copied before adding, because SharedPreferences
        // requires callers not to modify that instance.
        Set<String> sponsorshipForUsers = preferences.getStringSet("sponsorshipSpecialOperationForUsers", new HashSet<String>());
        HashSet<String> sponsorshipCopyForUsers = new HashSet<>(sponsorshipForUsers);
        // An entry is the user id, a dollar sign, then the end date as dd/MM/yyyy. A second call
        // for the same user with another date adds a second entry instead of replacing the first.
        sponsorshipCopyForUsers.add(UserId + "$" + fr.tallano.ralralix.helper.DateUtils.formatDate(sponsorshipEndDate, "dd/MM/yyyy"));
        editor.putStringSet("sponsorshipSpecialOperationForUsers", sponsorshipCopyForUsers);
        editor.commit();
    }


    public Date getSponsorshipSpecialOperationDate(String UserId) {
        Set<String> sponsorshipForUsers = preferences.getStringSet("sponsorshipSpecialOperationForUsers", new HashSet<String>());
        // Returns the first entry prefixed by the id plus '$'; the '$' keeps id 1 from matching
        // entries of id 12. When one id has several entries, HashSet iteration order decides which
        // one is returned, and null comes back when none match.
        for (String s : sponsorshipForUsers) {
            if (s.startsWith(UserId + "$")) {
                // Everything after the first '$' is parsed as the date, so only day precision
                // comes back.
                String datePart = s.substring(s.indexOf("$") + 1);
                return fr.tallano.ralralix.helper.DateUtils.parseDate(datePart, "dd/MM/yyyy");
            }
        }
        return null;
    }

    public long getSponsorshipHalfWayNotification() {
        return preferences.getLong("sponsorship_special_operation_half_way_notification", 0);
    }

    public void setSponsorshipHalfWayNotification(long sponsorshipHalfWayNotification) {
        editor.putLong("sponsorship_special_operation_half_way_notification", sponsorshipHalfWayNotification);
        editor.apply();
    }

    public long getSponsorshipDayBeforeNotification() {
        return preferences.getLong("sponsorship_special_operation_day_before_notification", 0);
    }

    public void setSponsorshipDayBeforeNotification(long sponsorshipDayBeforeNotificationDate) {
        editor.putLong("sponsorship_special_operation_day_before_notification", sponsorshipDayBeforeNotificationDate);
        editor.apply();
    }

    public void addSponsorshipNotification(String UserId, Date notificationDate) {
        Set<String> sponsorshipNotifications = preferences.getStringSet("sponsorshipSpecialOperationUsersNotifications", new HashSet<String>());
        HashSet<String> sponsorshipNotificationsCopy = new HashSet<>(sponsorshipNotifications);
        // Uses the same copy-then-add step and id$dd/MM/yyyy layout as addSponsorshipForUser, but
        // in a separate set.
        sponsorshipNotificationsCopy.add(UserId + "$" + fr.tallano.ralralix.helper.DateUtils.formatDate(notificationDate, "dd/MM/yyyy"));
        editor.putStringSet("sponsorshipSpecialOperationUsersNotifications", sponsorshipNotificationsCopy);
        editor.commit();
    }

    public Date getSponsorshipNotificationDate(String UserId) {
        Set<String> sponsorshipNotifications = preferences.getStringSet("sponsorshipSpecialOperationUsersNotifications", new HashSet<String>());
        // The lookup mirrors getSponsorshipSpecialOperationDate, run over the notification set.
        for (String s : sponsorshipNotifications) {
            if (s.startsWith(UserId + "$")) {
                String datePart = s.substring(s.indexOf("$") + 1);
                return fr.tallano.ralralix.helper.DateUtils.parseDate(datePart, "dd/MM/yyyy");
            }
        }
        return null;
    }

    public long getLastServiceWidgetRefresh() {
        return preferences.getLong("lastServiceWidgetRefresh", 0);
    }

    public void setLastServiceWidgetRefresh(long lastServiceWidgetRefresh) {
        editor.putLong("lastServiceWidgetRefresh", lastServiceWidgetRefresh);
        editor.commit();
    }

    public boolean isWidgetInstalled(String widgetInfoName) {
        // The widget info name is appended directly to the key; anyWidgetInstalled is a separate
        // flag that these per-widget setters never update.
        return preferences.getBoolean("isWidgetInstalled" + widgetInfoName, false);
    }

    public void setWidgetInstalled(boolean isWidgetInstalled, String widgetInfoName) {
        editor.putBoolean("isWidgetInstalled" + widgetInfoName, isWidgetInstalled);
        editor.commit();
    }

    public boolean isAnyWidgetInstalled() {
        return preferences.getBoolean("anyWidgetInstalled", false);
    }

    public void setAnyWidgetInstalled(boolean anyWidgetInstaled) {
        editor.putBoolean("anyWidgetInstalled", anyWidgetInstaled);
        editor.commit();
    }

    public void setShowPostInstall(boolean showPostInstall) {
        editor.putBoolean("showPostInstall", showPostInstall);
        editor.commit();
    }

    public boolean isShowPostInstall() {
        return preferences.getBoolean("showPostInstall", false);
    }

    /* Godfather section */
    private long getGodfatherDate() {
        return preferences.getLong("godfatherDate", 0);
    }

    public void setGodfather(String value) {
        editor.putString("godfather", value);
        // The save time is the current wall-clock time, which getGodfather uses for expiry.
        editor.putLong("godfatherDate", new GregorianCalendar().getTimeInMillis());
        editor.commit();
    }

    public String getGodfather() {
        long godFatherDate = getGodfatherDate();
        // Expires the value once its save time is earlier than now shifted one month back. With
        // nothing saved, godfatherDate is 0, so this branch runs and commits a clear of entries
        // that are already empty before null is returned.
        if (fr.tallano.ralralix.helper.DateUtils.addToCurrentTime(GregorianCalendar.MONTH, -1) > godFatherDate) {
            // Putting null removes the key, so the read below falls back to the null default.
            editor.putString("godfather", null);
            editor.putLong("godfatherDate", 0);
            editor.commit();
        }
        return preferences.getString("godfather", null);
    }

    /* Referrer section */
    private long getReferrerDate() {
        return preferences.getLong("referrerDate", 0);
    }

    private String buildKey(String keyName, String userEmail) {
        // Only the major and minor parts of AppInfo.versionName are used: a version name X.Y.Z
        // gives keyName_name_X.Y, so patch releases share entries while a minor bump starts fresh.
        // A version name without a dot makes split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = AppInfo.versionName.split("\\.");
        String version = split[0] + "." + split[1];
        return keyName + "_" + userEmail + "_" + version;
    }
}
