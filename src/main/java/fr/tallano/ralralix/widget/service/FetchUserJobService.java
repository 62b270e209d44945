/*
 * Refreshes the user and favorite merchants for the home-screen widgets as a scheduled job, then
 * tells the widget named in the job extras that data is ready. Data flows from refreshUser,
 * retried through RetryWithDelay(3, 500), to loadMerchants and then deliverData, with the network
 * work on an io thread and the results on the main thread. onStartJob keeps params in a field, and
 * jobFinished is called from deliverData or from an error handler.
 */
package fr.tallano.ralralix.widget.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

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

public class FetchUserJobService extends JobService {
    /**
     * Read from the job extras; it must be present because deliverData calls equals on it.
     */
    private String widgetName;
    /**
     * Kept so that the asynchronous callbacks can call jobFinished.
     */
    private JobParameters params;

    private void loadMerchants(User user) {
        // On failure no broadcast is sent, and the job ends without a reschedule.
        UserManager.Companion.getFavoriteMerchants(true)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(merchantList -> deliverData(user, merchantList), throwable -> {
                    Logs.error(throwable, throwable.getMessage());
                    jobFinished(params, false);
                });
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        widgetName = params.getExtras().getString(".widget.helper.WidgetHelper.WIDGET_NAME");
        // Set before fetchUser, because deliverData can run synchronously inside it when logged
        // out.
        this.params = params;
        fetchUser();
        // Returning true keeps the job running until jobFinished is called.
        return true;
    }

    private void fetchUser() {
        if (WidgetHelper.isLoggedIn(this)) {
            // Only errors that outlast RetryWithDelay reach the handler below, which logs and
            // finishes the job.
            UserManager.Companion.refreshUser()
                    .retryWhen(new RetryWithDelay(3, 500))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(user -> {
                        if (user != null) {
                            loadMerchants(user);
                        } else {
                            // A null refreshed user still produces a broadcast, with an empty
                            // merchant list.
                            deliverData(user, new ArrayList<>());
                        }
                    }, throwable -> {
                        Logs.error(throwable, throwable.getMessage());
                        jobFinished(params, false);
                    });
        } else {
            // Runs before onStartJob returns, which is why the fields are assigned first.
            deliverData(null, new ArrayList<>());
        }

    }

    /**
     * The converted user and merchants are sent only through the fallback broadcast. For example,
     * "earnings" sends only DATA_FETCHED_EARNINGS, and UserWidgetProvider then reloads the stored
     * user itself.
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
        // False means the job is not rescheduled.
        jobFinished(params, false);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Asks the scheduler to retry the job if it is stopped before jobFinished.
        return true;
    }
}
