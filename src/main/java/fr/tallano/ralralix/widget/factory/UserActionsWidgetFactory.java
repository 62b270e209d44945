/*
 * Supplies the rows of the user-actions list widget, one per recent operation of the stored user.
 * Each row shows the operation's title, formatted amount and a status icon, and opens the account
 * orders screen when tapped. onDataSetChanged reads the stored user asynchronously; the callback
 * wraps it in IGUserSmall and notifies AppWidgetManager, which calls onDataSetChanged again. The
 * loaded flag alternates so that this second call only clears the flag instead of reading again.
 * getViewAt then binds rows from the user's last operations.
 */
package fr.tallano.ralralix.widget.factory;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.user.enumeration.UserOperationStatus;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.bundle.BundleTypes;
import fr.tallano.ralralix.bundle.WidgetBundleTypes;
import fr.tallano.ralralix.helper.CurrencyFormatter;
import fr.tallano.ralralix.widget.model.IGUserOperationSmall;
import fr.tallano.ralralix.widget.model.IGUserSmall;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserActionsWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * True only between a successful read and the next onDataSetChanged. An error leaves it false,
     * so the next change reads again.
     */
    private boolean loaded = false;

    private IGUserSmall user;
    private Context context;
    private int appWidgetId;

    public UserActionsWidgetFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // Without a user, one placeholder row is counted. With a user, the count is its number of
        // last operations, which may be 0.
        if (user != null) {
            return user.getLastOperations().size();
        } else {
            return 1;
        }

    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_user_action_block);
        view = populateView(view, position);
        return view;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDataSetChanged() {
        loadUser();
    }

    private void loadUser() {
        if (!loaded) {
            UserManager.Companion.getStoredUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((User user) -> {
                        this.user = new IGUserSmall(user);
                        if (this.user != null) {
                            loaded = true;
                            // Re-enters onDataSetChanged, which, with loaded now true, resets the
                            // flag instead of reading the user again.
                            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.user_purchase_widget_list);
                        }
                    }, (Throwable e) -> {
                        Logs.error(e, e.getMessage());
                    });
        } else {
            loaded = false;
        }
    }

    private RemoteViews populateView(RemoteViews view, int position) {
        // The click intent is attached before any check, so the placeholder row and out-of-range
        // rows also open the account orders screen.
        Intent intent = new Intent(context, SingleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putString(WidgetBundleTypes.DEEPLINK.getValue(), "ralralix://account/orders");
        bundle.putString(WidgetBundleTypes.ANALYTICS.getValue(), "actions");
        intent.putExtra(BundleTypes.WIDGET.getValue(), bundle);
        view.setOnClickFillInIntent(R.id.user_widget_action_view, intent);

        if (user != null) {
            ArrayList<IGUserOperationSmall> operations = user.getLastOperations();
            if (operations.size() > 0) {
                // Only rows with an operation at their position are made visible and bound; for
                // other rows, the layout's own visibility and texts stay.
                if (position < operations.size()) {
                    view.setViewVisibility(R.id.user_widget_action_view, View.VISIBLE);
                    IGUserOperationSmall operation = operations.get(position);
                    bindOperation(operation, view);
                }
            }
        }
        return view;
    }

    private void bindOperation(IGUserOperationSmall operation, RemoteViews view) {
        view.setTextViewText(R.id.user_action_title, operation.getTitle());
        // The raw operation value is formatted with its currency by CurrencyFormatter before
        // display.
        view.setTextViewText(R.id.user_widget_action_value, CurrencyFormatter.formatAmountWithCurrency(operation.getValue()));
        // Status strings are matched against four UserOperationStatus types. Denied and refunded
        // share the refused icon in red, and any other status leaves the icon and tint from the
        // layout.
        if (operation.getStatus().equals(UserOperationStatus.STATUS_ACCEPTED.getType())) {
            view.setImageViewResource(R.id.user_widget_action_status_icon, R.drawable.ic_validated);
            // setColorFilter is called by name on the ImageView, tinting the icon with the
            // resolved colour integer.
            view.setInt(R.id.user_widget_action_status_icon, "setColorFilter", context.getResources().getColor(R.color.green));
        } else if (operation.getStatus().equals(UserOperationStatus.STATUS_PENDING.getType())) {
            view.setImageViewResource(R.id.user_widget_action_status_icon, R.drawable.ic_pending);
            view.setInt(R.id.user_widget_action_status_icon, "setColorFilter", context.getResources().getColor(R.color.yellow));
        } else if (operation.getStatus().equals(UserOperationStatus.STATUS_DENIED.getType())) {
            view.setImageViewResource(R.id.user_widget_action_status_icon, R.drawable.ic_refused);
            view.setInt(R.id.user_widget_action_status_icon, "setColorFilter", context.getResources().getColor(R.color.red));
        } else if (operation.getStatus().equals(UserOperationStatus.STATUS_REFUNDED.getType())) {
            view.setImageViewResource(R.id.user_widget_action_status_icon, R.drawable.ic_refused);
            view.setInt(R.id.user_widget_action_status_icon, "setColorFilter", context.getResources().getColor(R.color.red));
        }
    }
}
