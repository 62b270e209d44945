/*
 * Drives the favorites widget, which shows the user's favorite merchants in a list fed by
 * UserFavoritesWidgetService, an empty-state panel, or a sign-in prompt. The user and favorites
 * fields come either straight from a DATA_FETCHED broadcast's Parcelable extras or from
 * loadUserAndFavorites. That method reads the stored user, then its favorite merchants, on the io
 * scheduler and delivers results on the main thread. Every path ends in updateViews, which picks
 * the layout from those two fields. The context field is set in onReceive before super.onReceive
 * so the callbacks it dispatches can use it.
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
import com.ralralix.framework.model.merchant.dao.Merchant;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.widget.model.IGMerchantSmall;
import fr.tallano.ralralix.widget.model.IGUserSmall;
import fr.tallano.ralralix.widget.service.UserFavoritesWidgetService;
import fr.tallano.ralralix.widget.util.WidgetHelper;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class UserFavoritesWidgetProvider extends AppWidgetProvider {

    private Context context;
    private IGUserSmall user = null;
    private ArrayList<IGMerchantSmall> favorites;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        super.onReceive(context, intent);

        if (intent.getAction() != null) {
            if (intent.getAction().equals(".widget.helper.WidgetHelper.USER_WIDGET_SIGNED_OUT")) {
                this.user = null;
                // Signing out leaves user null and favorites empty, which updateViews draws as the
                // sign-in prompt.
                this.favorites = new ArrayList<>();
                this.updateViews();
            }
            else if(intent.getAction().equals(".widget.helper.WidgetHelper.DATA_FETCHED")) {
                // The extras are read under these exact keys as an IGUserSmall and an ArrayList of
                // IGMerchantSmall. A missing favorites extra gives null, which updateViews draws
                // as the sign-in prompt.
                this.user = intent.getParcelableExtra("widgetUserSmall");
                this.favorites = intent.getParcelableArrayListExtra("widgetFavoritesSmall");
                this.updateViews();
            }
            else if(intent.getAction().equals(".widget.helper.WidgetHelper.DATA_FETCHED_FAVORITES")) {
                this.loadUserAndFavorites();
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Does not redraw by itself; it only asks WidgetHelper.fetchIfStale to fetch. this.context
        // was set in onReceive before super.onReceive called this method.
        WidgetHelper.fetchIfStale(this.context, "");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetHelper.onWidgetInstalled("favorites", this.context);
        // Loads once on first placement so the widget has content without waiting for a data
        // broadcast.
        loadUserAndFavorites();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetHelper.onWidgetUninstalled("favorites", this.context);
    }

    private void loadUserAndFavorites(){
        // Not logged in, or no stored user, sets user to null and favorites to empty and redraws.
        // A stored user goes on to loadFavorites. A failure is only logged, so the views stay as
        // they were.
        if(WidgetHelper.isLoggedIn(context)) {
            UserManager.Companion.getStoredUser()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(user -> {
                        this.user = user == null ? null : new IGUserSmall(user);
                        if (this.user != null)
                            loadFavorites();
                        else {
                            this.favorites = new ArrayList<>();
                            updateViews();
                        }
                    }, fail -> {
                        Logs.error(fail, fail.getMessage());
                    });
        }
        else {
            this.user = null;
            this.favorites = new ArrayList<>();
            updateViews();
        }
    }

    private void loadFavorites() {
        UserManager.Companion.getFavoriteMerchants(true)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(favorites -> {
                    // A fresh list replaces the old one, so merchants no longer in the result
                    // disappear. An empty result while user is set gives the empty-state panel.
                    this.favorites = new ArrayList<>();
                    for (Merchant f : favorites) {
                        this.favorites.add(new IGMerchantSmall(f, context));
                    }
                    updateViews();
                }, fail -> {
                   Logs.error(fail, fail.getMessage());
                });
    }

    private void updateViews(){
        WidgetHelper.updateLocale(this.context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(this.context.getApplicationContext(), UserFavoritesWidgetProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(this.context.getApplicationContext()).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < appWidgetIds.length; i++) {
            Intent openApp = new Intent(this.context, SingleActivity.class);
            openApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Any favorites show the list whatever user holds. Zero favorites with a user show the
            // empty-state panel. Otherwise (favorites null, or empty with no user) the sign-in
            // prompt is shown. Example: after sign-out favorites has size 0 and user is null, so
            // the last branch runs.
            if(favorites != null && favorites.size() > 0) {
                PendingIntent appPendingIntent = PendingIntent.getActivity(this.context, 0 , openApp, 8);
                Intent svcIntent = new Intent(this.context, UserFavoritesWidgetService.class);

                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_favorites_view);

                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
                // A distinct data URI per widget id keeps each instance's adapter intent separate,
                // since Intent equality ignores extras.
                svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

                views.setRemoteAdapter(R.id.user_favorites_widget_list, svcIntent);
                views.setPendingIntentTemplate(R.id.user_favorites_widget_list, appPendingIntent);
                views.setTextViewText(R.id.widget_title, this.context.getString(R.string.user_widget_favorites_title));
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i], R.id.user_favorites_widget_list);
            } else if(favorites != null && favorites.size() == 0 && user != null) {
                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_favorites_no_data);
                // Request codes 0, 1 and 2 keep the PendingIntents built from the same openApp
                // intent apart, since PendingIntents with equal intents and equal request codes
                // are shared.
                views.setOnClickPendingIntent(R.id.favorites_tab_merchant_no_data_layout, PendingIntent.getActivity(this.context, 1 , openApp, PendingIntent.FLAG_UPDATE_CURRENT));

                views.setTextViewText(R.id.widget_title, this.context.getString(R.string.user_widget_favorites_title));
                views.setTextViewText(R.id.favorite_widget_no_data_text, this.context.getString(R.string.favorite_widget_no_favorites_merchant));

                // This overload takes the whole id array, so each pass of the loop applies the
                // same views to every instance.
                appWidgetManager.updateAppWidget(appWidgetIds, views);
            } else {
                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_unlogged_view);
                views.setOnClickPendingIntent(R.id.user_widget_unlogged_button, PendingIntent.getActivity(this.context, 2 , openApp, PendingIntent.FLAG_UPDATE_CURRENT));

                views.setInt(R.id.user_widget_unlogged_button, "setBackgroundColor", this.context.getResources().getColor(R.color.green));
                views.setTextViewText(R.id.widget_title, this.context.getString(R.string.user_widget_favorites_title));
                views.setTextViewText(R.id.widget_unlogged_text, this.context.getString(R.string.widget_unlogged_favorites));
                views.setTextViewText(R.id.user_widget_unlogged_button, this.context.getString(R.string.user_widget_unlogged_button));

                appWidgetManager.updateAppWidget(appWidgetIds, views);
            }
        }
    }
}
