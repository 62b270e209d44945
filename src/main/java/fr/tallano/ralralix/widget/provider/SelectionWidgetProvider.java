/*
 * Drives the selection home-screen widget, showing on each placed instance either a stacked list
 * fed by SelectionWidgetService or a retry panel. Every broadcast enters through onReceive, which
 * stores the application Context first because updateWidgets and showNoConnectionViews read that
 * field. A refresh action re-runs onUpdate. An error action forces the retry panel with the
 * default error text, and a no-connection action shows the retry panel with the no-connection
 * message. The panel's button sends the refresh action back to this provider.
 */
package fr.tallano.ralralix.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.widget.service.SelectionWidgetService;
import fr.tallano.ralralix.widget.util.WidgetHelper;

public class SelectionWidgetProvider extends AppWidgetProvider {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be set before super.onReceive runs, because the base class dispatches to onUpdate,
        // onEnabled and onDisabled, and these read this field.
        this.context = context.getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
        ComponentName thisAppWidget = new ComponentName(this.context.getApplicationContext(), SelectionWidgetProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(this.context.getApplicationContext()).getAppWidgetIds(thisAppWidget);

        // Custom actions are handled first. super.onReceive still runs afterwards for every
        // intent, so standard widget broadcasts also reach onUpdate.
        if (intent.getAction() != null && intent.getAction().equals(".widget.helper.WidgetHelper.REFRESH_VIEW")) {
            onUpdate(this.context, appWidgetManager, appWidgetIds);
        }
        else if (intent.getAction() != null && intent.getAction().equals(".widget.helper.WidgetHelper.ERROR")) {
            updateWidgets(true);
        } else if (intent.getAction() != null && intent.getAction().equals(".widget.helper.WidgetHeleper.NO_CONNECTION")) {
            showNoConnectionViews(appWidgetIds, appWidgetManager);
        }

        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // this.context here is the value onReceive set just before super.onReceive dispatched to
        // this method.
        WidgetHelper.onWidgetInstalled("selection", this.context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetHelper.onWidgetUninstalled("selection", this.context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // updateWidgets looks up the widget ids again from the manager, so the appWidgetIds
        // argument is not what decides which instances are redrawn.
        updateWidgets(false);
    }

    private void updateWidgets(boolean error) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(this.context.getApplicationContext(), SelectionWidgetProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(this.context.getApplicationContext()).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < appWidgetIds.length; i++) {

            // The retry panel is drawn when error is true or WidgetHelper reports no logged-in
            // user. Otherwise the live stack is bound, so a logged-out user always sees the retry
            // panel.
            if (error || !WidgetHelper.isLoggedIn(context)) {
                Intent refresh = new Intent(this.context, SelectionWidgetProvider.class);
                refresh.setAction(".widget.helper.WidgetHelper.REFRESH_VIEW");

                PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(this.context, 0, refresh, 8);
                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_selection_no_connection);
                views.setOnClickPendingIntent(R.id.widget_no_connection_button, refreshPendingIntent);

                // Runs before the getString calls below so they read resources under whatever
                // locale WidgetHelper applies.
                WidgetHelper.updateLocale(this.context);

                views.setTextViewText(R.id.widget_title, context.getString(R.string.our_selection));
                views.setTextViewText(R.id.widget_no_connection_text, context.getString(R.string.error_default));
                views.setTextViewText(R.id.widget_no_connection_button, context.getString(R.string.widget_selection_no_connection_button));

                views.setInt(R.id.widget_no_connection_button, "setBackgroundColor", context.getResources().getColor(R.color.green));
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
            }
            else {
                Intent openApp = new Intent(this.context, SingleActivity.class);
                openApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent appPendingIntent = PendingIntent.getActivity(this.context, 0 , openApp, 8);
                Intent svcIntent = new Intent(this.context, SelectionWidgetService.class);

                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_selection_view);

                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
                // Copying the intent into its own data URI makes the intent for each widget id
                // distinct. Intent equality ignores extras, so without this every instance could
                // be bound to the same remote adapter.
                svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

                views.setRemoteAdapter(R.id.selection_widget_stackview, svcIntent);
                views.setPendingIntentTemplate(R.id.selection_widget_stackview, appPendingIntent);
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                // Asks the collection's factory to reload its data, so an existing StackView
                // refreshes even when its adapter intent is unchanged.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i], R.id.selection_widget_stackview);
            }
        }
    }

    /**
     * Draws the same retry panel as the error branch of updateWidgets, but with the no-connection
     * message. It uses the ids and manager already looked up in onReceive.
     */
    private void showNoConnectionViews(int[] appWidgetIds, AppWidgetManager appWidgetManager) {
        for (int i = 0; i < appWidgetIds.length; i++) {

            Intent refresh = new Intent(this.context, SelectionWidgetProvider.class);
            refresh.setAction(".widget.helper.WidgetHelper.REFRESH_VIEW");

            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(this.context, 0, refresh, 8);
            RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_selection_no_connection);
            views.setOnClickPendingIntent(R.id.widget_no_connection_button, refreshPendingIntent);

            WidgetHelper.updateLocale(this.context);

            views.setTextViewText(R.id.widget_title, context.getString(R.string.our_selection));
            views.setTextViewText(R.id.widget_no_connection_text, context.getString(R.string.widget_selection_no_connection_message));
            views.setTextViewText(R.id.widget_no_connection_button, context.getString(R.string.widget_selection_no_connection_button));

            views.setInt(R.id.widget_no_connection_button, "setBackgroundColor", context.getResources().getColor(R.color.green));
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }
}
