/*
 * Drives the user activity widget: with a user it binds a list fed by UserPurchaseWidgetService,
 * and without one it shows a sign-in prompt. The user field is set from a DATA_FETCHED broadcast's
 * IGUserSmall extra or cleared on sign-out. It can also be loaded by loadUser from the stored user
 * on the io scheduler, with delivery on the main thread. Each path ends in updateViews. onReceive
 * stores the application Context first so the callbacks dispatched by super.onReceive can use it.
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

import com.ralralix.framework.manager.UserManager;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.widget.model.IGUserSmall;
import fr.tallano.ralralix.widget.service.UserPurchaseWidgetService;
import fr.tallano.ralralix.widget.util.WidgetHelper;

public class UserPurchaseWidgetProvider extends AppWidgetProvider {

    private Context context;
    private IGUserSmall user = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        super.onReceive(context, intent);

        if (intent.getAction() != null) {
            if (intent.getAction().equals(".widget.helper.WidgetHelper.USER_WIDGET_SIGNED_OUT")) {
                this.user = null;
                this.updateViews();
            }
            else if(intent.getAction().equals(".widget.helper.WidgetHelper.DATA_FETCHED")) {
                // A missing extra leaves user null, so updateViews draws the sign-in prompt.
                this.user = intent.getParcelableExtra("widgetUserSmall");
                this.updateViews();
            }
            else if(intent.getAction().equals(".widget.helper.WidgetHelper.DATA_FETCHED_PURCHASE")) {
                this.loadUser();
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Does not redraw by itself; drawing happens in updateViews, reached from the onReceive
        // branches or loadUser.
        WidgetHelper.fetchIfStale(this.context, "");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetHelper.onWidgetInstalled("actions", this.context);
        // Loads once on first placement so the widget has content before any data broadcast
        // arrives.
        loadUser();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetHelper.onWidgetUninstalled("actions", this.context);
    }

    private void loadUser(){
        // When not logged in, user is cleared and the widget redraws at once. When logged in, the
        // stored user is read asynchronously, and a null result also gives the sign-in prompt.
        // Errors are only logged, leaving the current views in place.
        if(WidgetHelper.isLoggedIn(context)) {
            UserManager.Companion.getStoredUser()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(user -> {
                        this.user = user == null ? null : new IGUserSmall(user);
                        updateViews();
                    }, fail -> {
                        Logs.error(fail, fail.getMessage());
                    });
        }
        else {
            this.user = null;
            updateViews();
        }
    }

    private void updateViews() {
        WidgetHelper.updateLocale(this.context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(this.context.getApplicationContext(), UserPurchaseWidgetProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(this.context.getApplicationContext()).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < appWidgetIds.length; i++) {
            Intent openApp = new Intent(this.context, SingleActivity.class);
            openApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The only layout choice here is whether user is set: a non-null user gets the list,
            // and null gets the sign-in prompt.
            if(user != null) {
                PendingIntent appPendingIntent = PendingIntent.getActivity(this.context, 0 , openApp, 8);
                Intent svcIntent = new Intent(this.context, UserPurchaseWidgetService.class);

                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_purchase_view);

                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
                // A distinct data URI per widget id keeps each instance's adapter intent separate,
                // since Intent equality ignores extras.
                svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

                views.setRemoteAdapter(R.id.user_purchase_widget_list, svcIntent);
                views.setPendingIntentTemplate(R.id.user_purchase_widget_list, appPendingIntent);
                views.setTextViewText(R.id.widget_title, this.context.getString(R.string.user_widget_my_activity_title));
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                // Makes the list's factory reload its data even when the adapter intent is
                // unchanged.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i], R.id.user_purchase_widget_list);
            } else {
                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_unlogged_view);
                // Request code 1 differs from the list branch's 0, so the two PendingIntents built
                // from the same openApp intent are not shared.
                views.setOnClickPendingIntent(R.id.user_widget_unlogged_button, PendingIntent.getActivity(this.context, 1, openApp, PendingIntent.FLAG_UPDATE_CURRENT));

                views.setInt(R.id.user_widget_unlogged_button, "setBackgroundColor", this.context.getResources().getColor(R.color.green));
                views.setTextViewText(R.id.widget_unlogged_text, this.context.getString(R.string.widget_unlogged_user_activity));
                views.setTextViewText(R.id.user_widget_unlogged_button, this.context.getString(R.string.user_widget_unlogged_button));
                views.setTextViewText(R.id.widget_title, context.getString(R.string.user_widget_my_activity_title));

                // This overload takes the whole id array, so each pass of the loop applies the
                // same views to every instance.
                appWidgetManager.updateAppWidget(appWidgetIds, views);
            }
        }
    }
}
