/*
 * Coordinates the app's home screen widgets. It records which widget types are installed,
 * throttles and schedules background fetches of user data, and sends explicit broadcasts to the
 * widget providers with their current widget ids. onWidgetInstalled and onWidgetUninstalled keep
 * per-type flags and an any-widget flag in AppPreferences. fetchIfStale reads that flag and a
 * last-refresh time before calling scheduleFetch, and broadcastDataFetched passes fetched data to
 * the providers. A few session helpers restore the locale and image server.
 */
package fr.tallano.ralralix.widget.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.AppState;
import com.ralralix.framework.preferences.AppPrefs;

import app.log.Logs;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.widget.model.IGMerchantSmall;
import fr.tallano.ralralix.widget.model.IGUserSmall;
import fr.tallano.ralralix.widget.provider.SelectionWidgetProvider;
import fr.tallano.ralralix.widget.provider.UserFavoritesWidgetProvider;
import fr.tallano.ralralix.widget.provider.UserPurchaseWidgetProvider;
import fr.tallano.ralralix.widget.provider.UserWidgetProvider;
import fr.tallano.ralralix.widget.service.FetchUserJobService;
import fr.tallano.ralralix.widget.service.FetchUserService;

import java.util.ArrayList;
import java.util.Locale;

public class WidgetHelper {
    // Widget names
    public static final String[] WIDGET_TYPES = {"selection", "favorites", "actions", "earnings"};

    public static void scheduleFetch(Context context, String widgetName) {
        // Before Lollipop the fetch service is started at once. From Lollipop a JobScheduler job
        // with fixed id 1 runs once any network is available; scheduling id 1 again replaces a
        // pending job, so the last widget name wins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(context, FetchUserService.class);
            // The widget name travels as an intent extra here and as a job extra below, under the
            // same key.
            intent.putExtra(".widget.helper.WidgetHelper.WIDGET_NAME", widgetName);
            context.startService(intent);
        } else {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            ComponentName serviceName = new ComponentName(context, FetchUserJobService.class);
            JobInfo.Builder jobInfo = new JobInfo.Builder(1, serviceName);

            PersistableBundle extras = new PersistableBundle();
            extras.putString(".widget.helper.WidgetHelper.WIDGET_NAME", widgetName);

            jobInfo.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(extras);
            jobScheduler.schedule(jobInfo.build());

        }
    }

    public static void fetchIfStale(Context context, String widgetName) {
        AppPreferences preferences = new AppPreferences(context);

        if (preferences.isAnyWidgetInstalled() &&
                DateUtils.difference(DateUtils.currentTimeMillis(), preferences.getLastServiceWidgetRefresh()) > 60000) {
            scheduleFetch(context, widgetName);
            preferences.setLastServiceWidgetRefresh(DateUtils.currentTimeMillis());
        }
    }

    public static void refreshWidgets(Context context) {
        // An empty widget name is passed; refreshAllWidgets does the same.
        fetchIfStale(context, "");
    }

    public static void sendPurchaseWidgetBroadcast(Context context, String action) {
        // Targets the provider explicitly and attaches all its current widget ids, so every
        // instance of that widget gets the action. The other send methods work the same way for
        // their providers.
        Intent updateWidget = new Intent(context, UserPurchaseWidgetProvider.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName favoritesWidgetProvider = new ComponentName(context.getApplicationContext(), UserPurchaseWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(favoritesWidgetProvider);

        updateWidget.setAction(action);
        updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(updateWidget);
    }

    public static void refreshAllWidgets(Context context) {
        fetchIfStale(context, "");
    }

    /**
     * Sends the signed-out action to the favorites, purchase and user widgets; the selection
     * widget does not receive it.
     */
    public static void signOutWidgets(Context context) {
        sendFavoritesWidgetBroadcast(context, ".widget.helper.WidgetHelper.USER_WIDGET_SIGNED_OUT");
        sendPurchaseWidgetBroadcast(context, ".widget.helper.WidgetHelper.USER_WIDGET_SIGNED_OUT");
        sendUserWidgetBroadcast(context, ".widget.helper.WidgetHelper.USER_WIDGET_SIGNED_OUT");
    }

    /**
     * Clears the any-widget flag only when none of WIDGET_TYPES is still marked installed; it
     * never sets the flag.
     */
    private static void resetWidgetFlagIfUnused(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        boolean widgetsInstalled = false;

        for (String widgetType : WIDGET_TYPES) {
            if (preferences.isWidgetInstalled(widgetType)) {
                widgetsInstalled = true;
            }
        }

        if (!widgetsInstalled) {
            preferences.setAnyWidgetInstalled(false);
        }
    }

    public static void sendFavoritesWidgetBroadcast(Context context, String action) {
        Intent updateWidget = new Intent(context, UserFavoritesWidgetProvider.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName favoritesWidgetProvider = new ComponentName(context.getApplicationContext(), UserFavoritesWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(favoritesWidgetProvider);

        updateWidget.setAction(action);
        updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(updateWidget);
    }

    public static void sendSelectionWidgetBroadcast(Context context, String action) {
        Intent updateWidget = new Intent(context, SelectionWidgetProvider.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName selectionWidgetProvider = new ComponentName(context.getApplicationContext(), SelectionWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(selectionWidgetProvider);

        updateWidget.setAction(action);
        updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(updateWidget);
    }

    public static void sendUserWidgetBroadcast(Context context, String action) {
        Intent updateWidget = new Intent(context, UserWidgetProvider.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName userWidgetProvider = new ComponentName(context.getApplicationContext(), UserWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(userWidgetProvider);

        updateWidget.setAction(action);
        updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(updateWidget);
    }

    public static void onWidgetUninstalled(String widgetType, Context context) {
        AppPreferences preferences = new AppPreferences(context);

        // The per-type flag is cleared only when the tracker instance exists. The any-widget check
        // below runs either way.
        if (AnalyticsTracker.getInstance(context) != null) {
            AnalyticsTracker.getInstance(context).trackWidgetUninstall(widgetType);
            preferences.setWidgetInstalled(false, widgetType);
            Logs.debug("Widget Desinstallation " + widgetType);
        }
        resetWidgetFlagIfUnused(context);

    }

    public static void updateLocale(Context context) {
        // Only applies when a locale is stored, which isLoggedIn treats as signed in. It then
        // overrides the resources' locale with AppConfig.appLocale.
        if (isLoggedIn(context)) {
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = new Locale(AppConfig.appLocale.getValue());
            res.updateConfiguration(conf, dm);
        }
    }


    public static void loadSession(Context context) {
        // Restores the image server from preferences only when the config has none, so a server
        // that is already set is kept.
        if (AppConfig.getImageServerBaseUrlOrNull() == null && AppPrefs.INSTANCE.getImageServer(context) != null) {
            AppState.Companion.setImageServer(AppPrefs.INSTANCE.getImageServer(context));
        }
    }

    public static void broadcastDataFetched(Context context, IGUserSmall widgetUserSmall, ArrayList<IGMerchantSmall> widgetFavoritesSmall) {
        // Loops over the user, purchase and favorites providers. Only the favorites widget gets
        // the favorites list, while each gets the user summary, cast to Parcelable to select that
        // putExtra overload.
        for (Class<?> widgetType : new Class<?>[]{UserWidgetProvider.class, UserPurchaseWidgetProvider.class, UserFavoritesWidgetProvider.class}) {
            Intent updateWidget = new Intent(context, widgetType);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName userWidgetProvider = new ComponentName(context.getApplicationContext(), widgetType);

            int[] widgetIds = appWidgetManager.getAppWidgetIds(userWidgetProvider);

            updateWidget.setAction(".widget.helper.WidgetHelper.DATA_FETCHED");
            updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            if (widgetType == UserFavoritesWidgetProvider.class) {
                updateWidget.putExtra("widgetFavoritesSmall", widgetFavoritesSmall);
            }

            updateWidget.putExtra("widgetUserSmall", (Parcelable) widgetUserSmall);
            context.sendBroadcast(updateWidget);
        }
    }

    public static boolean isLoggedIn(Context context) {
        // A stored locale is the marker used for a signed-in user.
        return AppPrefs.INSTANCE.locale(context) != null;
    }

    public static void onWidgetInstalled(String widgetType, Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // Install tracking happens once per type, guarded by the per-type flag. The any-widget
        // flag and a refresh time of 0 are set on every call, so the next fetchIfStale is not held
        // back by the one-minute throttle.
        if (!preferences.isWidgetInstalled(widgetType) && AnalyticsTracker.getInstance(context) != null) {
            AnalyticsTracker.getInstance(context).trackWidgetInstall(widgetType);
            preferences.setWidgetInstalled(true, widgetType);
            Logs.debug("Widget Installation " + widgetType);
        }
        preferences.setAnyWidgetInstalled(true);
        preferences.setLastServiceWidgetRefresh(0);
    }
}
