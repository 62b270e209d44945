/*
 * Does the same refresh-then-notify work as a started Service: it refreshes the user with retries,
 * loads favorite merchants when a user exists, and sends the broadcast chosen by the widget name
 * taken from the start intent. Each start runs a new fetch. The service stops itself after
 * delivery or on any error. START_REDELIVER_INTENT makes the system restart it with the same
 * intent if the process dies before then.
 */
package fr.tallano.ralralix.widget.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.user.dao.User;

import app.log.Logs;

import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.widget.model.IGMerchantSmall;
import fr.tallano.ralralix.widget.model.IGUserSmall;
import fr.tallano.ralralix.widget.util.WidgetHelper;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class FetchUserService extends Service {
    /**
     * Shared by all starts; when two starts overlap, both deliveries use whichever name was set
     * last.
     */
    private String widgetName;

    private void loadMerchants(User user) {
        UserManager.Companion.getFavoriteMerchants(true)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(merchantList -> deliverData(user, merchantList), throwable -> {
                    Logs.error(throwable, throwable.getMessage());
                    // stopSelf without a start id stops the service even if other starts are still
                    // fetching.
                    stopSelf();
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves widgetName as a previous start left it, possibly null, which
        // deliverData would then dereference.
        if (intent != null) {
            widgetName = intent.getStringExtra(".widget.helper.WidgetHelper.WIDGET_NAME");
        }
        fetchUser();
        return START_REDELIVER_INTENT;
    }

    private void fetchUser() {
        if (WidgetHelper.isLoggedIn(this)) {
            UserManager.Companion.refreshUser()
                    .retryWhen(new RetryWithDelay(3, 500))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(user -> {
                        if (user != null) {
                            loadMerchants(user);
                        } else {
                            // A null refreshed user is still delivered, with an empty merchant
                            // list.
                            deliverData(user, new ArrayList<>());
                        }
                    }, throwable -> {
                        Logs.error(throwable, throwable.getMessage());
                        stopSelf();
                    });
        } else {
            deliverData(null, new ArrayList<>());
        }
    }

    /**
     * Only the fallback broadcast carries the converted user and merchants; the named widgets
     * receive just an action string.
     */
    private void deliverData(User user, List<Merchant> merchantList) {
        ArrayList<IGMerchantSmall> igMerchantSmallArrayList = new ArrayList<>();
        for (Merchant merchant : merchantList) {
            igMerchantSmallArrayList.add(new IGMerchantSmall(merchant, this));
        }
        IGUserSmall igUserSmall = user == null ? null : new IGUserSmall(user);

        if (widgetName.equals("earnings")) {
            WidgetHelper.sendUserWidgetBroadcast(this, ".widget.helper.WidgetHelper.DATA_FETCHED_EARNINGS");
        } else if (widgetName.equals("actions")) {
            WidgetHelper.sendPurchaseWidgetBroadcast(this, ".widget.helper.WidgetHelper.DATA_FETCHED_PURCHASE");
        } else if (widgetName.equals("favorites")) {
            WidgetHelper.sendFavoritesWidgetBroadcast(this, ".widget.helper.WidgetHelper.DATA_FETCHED_FAVORITES");
        } else {
            WidgetHelper.broadcastDataFetched(this, igUserSmall, igMerchantSmallArrayList);
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}
