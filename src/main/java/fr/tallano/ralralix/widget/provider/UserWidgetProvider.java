/*
 * Draws the earnings home-screen widget from a cached user summary and keeps it in step with login
 * state. onReceive stores the application context before anything else, then reacts to three
 * actions: sign-out clears the user, DATA_FETCHED takes the user from the intent, and
 * DATA_FETCHED_EARNINGS reloads the stored user through fetchUser. Every path ends in
 * updateWidgets, which picks the logged-in or logged-out layout for each widget id and fills it
 * through populateViews. The avatar arrives later, when Glide calls WidgetAvatarTarget. The
 * context and user fields are shared by all these callbacks.
 */
package fr.tallano.ralralix.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.ralralix.framework.manager.UserManager;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.bundle.BundleTypes;
import fr.tallano.ralralix.bundle.WidgetBundleTypes;
import fr.tallano.ralralix.helper.CurrencyFormatter;
import fr.tallano.ralralix.widget.util.WidgetHelper;
import fr.tallano.ralralix.widget.model.IGUserSmall;

public class UserWidgetProvider extends AppWidgetProvider {
    /**
     * Application context assigned at the top of onReceive; every other method reads it, and
     * WidgetAvatarTarget reads it through provider.context.
     */
    Context context;

    /**
     * Null selects the logged-out layout; otherwise holds the summary shown in the logged-in
     * layout.
     */
    private IGUserSmall user = null;

    private void updateWidgets() {
        // Runs before any string is read from resources below.
        WidgetHelper.updateLocale(context);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
        ComponentName provider = new ComponentName(this.context.getApplicationContext(), UserWidgetProvider.class);
        int[] allWidgetIds = AppWidgetManager.getInstance(this.context.getApplicationContext()).getAppWidgetIds(provider);

        // Each widget id gets its own Intent and Bundle; with no placed widgets the loop does
        // nothing.
        for (int i = 0; i < allWidgetIds.length; i++) {
            RemoteViews views;
            Intent intent = new Intent(this.context, SingleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putString(WidgetBundleTypes.ANALYTICS.getValue(), "earnings");

            if (user != null) {
                views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_view);

                bundle.putString(WidgetBundleTypes.DEEPLINK.getValue(), "ralralix://account");
                intent.putExtra(BundleTypes.WIDGET.getValue(), bundle);
                // Request code 0 here and 1 in the logged-out branch keep the two PendingIntents
                // apart, since both Intents target the same activity and FLAG_UPDATE_CURRENT would
                // otherwise overwrite one deep link with the other.
                views.setOnClickPendingIntent(R.id.user_widget_main_layout, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                views = new RemoteViews(this.context.getPackageName(), R.layout.widget_user_unlogged_view);

                bundle.putString(WidgetBundleTypes.DEEPLINK.getValue(), "ralralix://user/login");
                intent.putExtra(BundleTypes.WIDGET.getValue(), bundle);
                views.setOnClickPendingIntent(R.id.user_widget_unlogged_button, PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            // Text is filled before updateAppWidget so the first push already shows it; the avatar
            // is applied later by the Glide target.
            populateViews(views, allWidgetIds[i]);
            appWidgetManager.updateAppWidget(allWidgetIds[i], views);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetHelper.onWidgetUninstalled("earnings", this.context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Draws immediately from the stored user rather than waiting for a fetch broadcast.
        WidgetHelper.onWidgetInstalled("earnings", this.context);
        fetchUser();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before super.onReceive, which dispatches to onEnabled, onDisabled and
        // onUpdate, all of which use this.context.
        this.context = context.getApplicationContext();
        super.onReceive(context, intent);

        String action = intent.getAction();
        if (action != null) {
            if (action.equals(".widget.helper.WidgetHelper.USER_WIDGET_SIGNED_OUT")) {
                user = null;
                updateWidgets();
            } else if (action.equals(".widget.helper.WidgetHelper.DATA_FETCHED")) {
                // A missing extra yields null, which redraws the logged-out layout.
                user = intent.getParcelableExtra("widgetUserSmall");
                updateWidgets();
            } else if (action.equals(".widget.helper.WidgetHelper.DATA_FETCHED_EARNINGS")) {
                fetchUser();
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Does not redraw here; views are rebuilt only by the broadcasts handled in onReceive or
        // by fetchUser.
        WidgetHelper.fetchIfStale(this.context, "");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Fills the given RemoteViews in place and returns the same instance; appWidgetId is used only
     * to link the avatar load to that widget.
     */
    private RemoteViews populateViews(RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setTextViewText(R.id.widget_title, context.getString(R.string.user_widget_earnings_title));
        if (user != null) {
            remoteViews.setTextViewText(R.id.user_widget_display_name, user.getDisplayName());
            remoteViews.setTextViewText(R.id.user_widget_total, CurrencyFormatter.formatAmountWithCurrency(user.getBalanceTotal()));
            remoteViews.setTextViewText(R.id.user_widget_validated_gains, CurrencyFormatter.formatAmountWithCurrency(user.getBalanceValidated()));
            remoteViews.setTextViewText(R.id.user_widget_pending_gains, CurrencyFormatter.formatAmountWithCurrency(user.getBalancePending()));
            remoteViews.setTextViewText(R.id.user_widget_pending_gains_text, context.getString(R.string.account_tab_purchase_earnings_detail_block_pending));
            remoteViews.setTextViewText(R.id.user_widget_validated_gains_text, context.getString(R.string.account_tab_purchase_earnings_detail_block_validated));

            // ARGB_8888 keeps transparency for the circular crop, dontAnimate suits RemoteViews,
            // which cannot animate, and SOURCE caches the downloaded original on disk. The quality
            // 0 has no effect because PNG is lossless.
            BitmapTypeRequest<String> request = Glide.with(context.getApplicationContext())
                    .load(user.getImage())
                    .asBitmap();
            request.encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
            request.format(DecodeFormat.PREFER_ARGB_8888);
            request.dontAnimate();
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);

            // The same RemoteViews is passed twice: once for AppWidgetTarget to update, once kept
            // for the load-failure fallback.
            WidgetAvatarTarget avatarTarget = new WidgetAvatarTarget(this, context, remoteViews, R.id.user_widget_avatar, new int[]{appWidgetId}, remoteViews);
            request.into(avatarTarget);
        } else {
            remoteViews.setTextViewText(R.id.widget_unlogged_text, context.getString(R.string.widget_unlogged_user_earnings));
            remoteViews.setTextViewText(R.id.user_widget_unlogged_button, context.getString(R.string.user_widget_unlogged_button));
            // Sets the button background through RemoteViews.setInt, using a color from resources.
            remoteViews.setInt(R.id.user_widget_unlogged_button, "setBackgroundColor", context.getResources().getColor(R.color.green));
        }
        return remoteViews;
    }

    private void fetchUser() {
        // When logged in, the stored user is read on an io thread and applied on the main thread;
        // a null stored user gives the logged-out layout. Errors are only logged, leaving the
        // widgets as they were.
        if (WidgetHelper.isLoggedIn(context)) {
            UserManager.Companion.getStoredUser()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(user -> {
                        this.user = user == null ? null : new IGUserSmall(user);
                        updateWidgets();
                    }, throwable -> {
                        app.log.Logs.error(throwable, throwable.getMessage());
                    });
        } else {
            // Logged out: the redraw happens synchronously, with no background work.
            user = null;
            updateWidgets();
        }
    }
}
