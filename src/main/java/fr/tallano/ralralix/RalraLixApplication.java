/*
 * Process-wide Application that, on creation, sets up shared app state and its realm, package
 * info, startup helpers, one logging tree and Firebase, then serves as a hub of helpers for the
 * rest of the app. The notification helpers ask UserManager for notifications on the io scheduler.
 * On success they send a local "fcmNotifReceived" broadcast, and failures go to Logs.error.
 * createShortcuts republishes the launcher's dynamic shortcuts according to whether a user realm
 * exists. The static ready and enabled flags and the per-instance foreground flag are simple
 * setter and getter pairs.
 */
package fr.tallano.ralralix;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.facebook.appevents.AppEventsLogger;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.dao.Notification;
import com.ralralix.framework.preferences.AppPrefs;

import app.log.Logs;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fr.tallano.ralralix.helper.ConfigHelper;
import fr.tallano.ralralix.helper.CrashlyticsTree;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.StartupManager;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class RalraLixApplication extends Application
{
    /**
     * Process-wide flag, false when the process starts, raised by setReady, cleared by setNotReady
     * and read through isReady.
     */
    private static boolean          ready = false;
    /**
     * Starts false, so isNotificationsEnabled reports false until setNotificationsEnabled runs.
     */
    private static boolean          enabled;
    private boolean                 foreground = false;
    public AppEventsLogger          appEventsLogger;

    public static boolean   isReady() { return ready; }

    /**
     * Plants one tree chosen by the preference flag. Logs.plant appends, so every extra call would
     * add another tree and each message would then reach both.
     */
    private void setupLogging() {
        AppPreferences appPrefs = new AppPreferences(this);
        if(appPrefs.isFabricActivation()){
            Logs.plant(new CrashlyticsTree());
        }else{
            Logs.plant(new ApplicationLogTree(this));
        }
    }

    /**
     * Only stores the url through AppPrefs.saveUserSession with this application as context;
     * nothing is opened or started here.
     */
    public void navigate(String url) {
        AppPrefs.INSTANCE.saveUserSession(this,url);
    }

    /**
     * Static, so the value is shared across the process, not per instance.
     * Set once the splash has completed startup.
     */
    public boolean  isNotificationsEnabled() { return enabled; }

    public void createShortcuts(){
        // Dynamic shortcuts need API 25 (N_MR1); on older devices the method returns without doing
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // May be null, which is why publishing is guarded further down while the list is still
            // built regardless.
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            List<ShortcutInfo> shortcuts = new ArrayList<>();

            ShortcutInfo search = new ShortcutInfo.Builder(this, "searchId")
                    .setShortLabel(getString(R.string.common_action_search))
                    .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_search))
                    .setRank(1)
                    .setIntent(new Intent("android.intent.action.MAIN",
                            Uri.EMPTY,
                            this,
                            SingleActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setData(Uri.parse("ralralix://search")))
                    .build();
            shortcuts.add(search);

            // A non-null user realm selects search, sponsorship and account; otherwise search,
            // categories and login/register. Ranks, not insertion order, set the display order:
            // search 1, then the rank-2 entry, then the rank-3 entry.
            if(AppState.Companion.getUserRealm() != null) {
                ShortcutInfo account = new ShortcutInfo.Builder(this, "accountId")
                        .setShortLabel(getString(R.string.account_title))
                        .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_account))
                        .setRank(3)
                        .setIntent(new Intent("android.intent.action.MAIN",
                                Uri.EMPTY,
                                this,
                                SingleActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .setData(Uri.parse("ralralix://account")))
                        .build();
                shortcuts.add(account);

                ShortcutInfo sponsorship = new ShortcutInfo.Builder(this, "sponsorshipId")
                        .setShortLabel(getString(R.string.sponsorship_title))
                        .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_sponsorship))
                        .setRank(2)
                        .setIntent(new Intent("android.intent.action.MAIN",
                                Uri.EMPTY,
                                this,
                                SingleActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .setData(Uri.parse("ralralix://sponsorship")))
                        .build();
                shortcuts.add(sponsorship);
            } else {
                Intent intent = new Intent(this, SingleActivity.class);
                intent.setAction("android.intent.action.MAIN");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setData(Uri.parse("ralralix://user/login"));

                // Its label is the login and register strings joined with a slash; it reuses the
                // account icon and rank 3.
                ShortcutInfo account = new ShortcutInfo.Builder(this, "loginSubscribeId")
                        .setRank(3)
                        .setShortLabel(getString(R.string.common_login) + "/" + getString(R.string.common_register))
                        .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_account))
                        .setIntent(intent)
                        .build();
                shortcuts.add(account);

                ShortcutInfo categories = new ShortcutInfo.Builder(this, "categoriesId")
                        .setShortLabel(getString(R.string.categories_title))
                        .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_categories))
                        .setRank(2)
                        .setIntent(new Intent("android.intent.action.MAIN",
                                Uri.EMPTY,
                                this,
                                SingleActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .setData(Uri.parse("ralralix://categories")))
                        .build();
                shortcuts.add(categories);

            }

            // setDynamicShortcuts replaces every dynamic shortcut published before, so a switch
            // between realm states drops the other branch's entries.
            if (shortcutManager != null) {
                shortcutManager.setDynamicShortcuts(shortcuts);
            }
        }
    }

    /**
     * Requests notifications from UserManager with arguments 0 and 10. Both subscribe and observe
     * use the io scheduler, so the success and error handlers run off the main thread.
     */
    public void fetchNotifications(){
        RalraLixApplication that = this;
        UserManager.Companion.getNotifications(0, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(receivedUser -> {
                    Logs.error("New notifications received");
                    Intent pushNotification = new Intent("fcmNotifReceived");
                    // The broadcast carries only the action, with no data; LocalBroadcastManager
                    // delivers it to receivers registered in this process for fcmNotifReceived.
                    LocalBroadcastManager.getInstance(that.getApplicationContext()).sendBroadcast(pushNotification);
                }, error -> Logs.error(error, error.getMessage()));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // AppState receives this context and the config before either realm setup call runs.
        AppState.Companion.init(this,ConfigHelper.getConfig(this));
        if(new AppPreferences(this).isFirstRun()) {
            AppState.Companion.initRealmForUser();
        } else {
            AppState.Companion.initRealmDefault();
        }

        AppInfo.loadPackageInfo(this);
        StartupManager.initialize(this);

        // Logging is planted only after AppState, AppInfo and StartupManager are set up, so any
        // Logs call made before this point fans out to an empty tree array and is dropped.
        setupLogging();
        com.google.firebase.FirebaseApp.initializeApp(this);
    }

    /**
     * Returns only what setForeground last stored; this class never changes it on its own.
     */
    public boolean isForeground() {
        return foreground;
    }

    public static void setReady() {
        ready = true;
    }

    /**
     * Same success and error handling as fetchNotifications, but the caller supplies the list
     * passed to getUnreadNotifications and nothing is logged on success.
     */
    public void syncNotifications(ArrayList<Notification> notifications) {
        RalraLixApplication that = this;
        UserManager.Companion.getUnreadNotifications(notifications)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(receivedUser -> {
                    Intent pushNotification = new Intent("fcmNotifReceived");
                    LocalBroadcastManager.getInstance(that.getApplicationContext()).sendBroadcast(pushNotification);
                }, error -> Logs.error(error, error.getMessage()));
    }

    public void setNotificationsEnabled(boolean enabled) {
        // Assigns the static field through the class, so isNotificationsEnabled on any instance
        // sees the new value.
        RalraLixApplication.enabled = enabled;
    }

    /**
     * The click is tracked before the save; the saved notification holds the title and the link.
     */
    public void notifyNewNotification(String title, String link) {
        Notification notification = new Notification();
        notification.setTitle(title);
        notification.setAppLink(link);
        // Tracking runs synchronously on the caller's thread, before the io request is subscribed;
        // with a null link nothing is tracked.
        handleNotification(notification);
        // Wrapped in a one-element list for getUnreadNotifications, the same call
        // syncNotifications makes, with the same broadcast on success.
        ArrayList<Notification> notifications = new ArrayList<>();
        notifications.add(notification);

        RalraLixApplication that = this;
        UserManager.Companion.getUnreadNotifications(notifications)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(receivedUser -> {
                    Intent pushNotification = new Intent("fcmNotifReceived");
                    LocalBroadcastManager.getInstance(that.getApplicationContext()).sendBroadcast(pushNotification);
                }, error -> Logs.error(error, error.getMessage()));
    }

    public void handleNotification(Notification notification) {
        if (notification.getAppLink() != null) {
            String type = null;
            if (notification.getAppLink().startsWith("ralralix://merchant/id/")) {
                type = "merchant";
            } else if (notification.getAppLink().startsWith("ralralix://account/payment")) {
                type = "payment";
            } else if (notification.getAppLink().startsWith("ralralix://account/orders")) {
                type = "history";
            } else if (notification.getAppLink().startsWith("ralralix://account/godsons")) {
                type = "godsons";
            }

            AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            tracker.trackNotificationClick(notification.getTitle(), type, false);
        }
    }

    public static void setNotReady() {
        // Reverses setReady, so isReady returns false again until the next setReady.
        ready = false;
    }

    public void setForeground(boolean foreground) {
        // Stores the value isForeground returns; callers decide when the app counts as in the
        // foreground.
        this.foreground = foreground;
    }
}
