/*
 * After the device boots, re-arms the two sponsorship reminder alarms, since alarms set with
 * AlarmManager do not survive a reboot. It waits three seconds and fetches the configuration. Only
 * once that fetch succeeds does it check each stored reminder time and schedule the ones still in
 * the future.
 */
package fr.tallano.ralralix.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralralix.framework.manager.ConfigurationManager;

import app.log.Logs;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.fragment.dialog.SponsorshipSpecialOperationDialog;
import fr.tallano.ralralix.manager.InAppMessageManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeNotificationAfterBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            final AppPreferences appPrefs = new AppPreferences(context.getApplicationContext());

            // The three-second timer delays the configuration fetch after boot; its tick value is
            // not used.
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(aLong -> {
                try {
                    ConfigurationManager.Companion.fetchConfigurationWith(device -> kotlin.Unit.INSTANCE)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(configuration -> {
                        Calendar now = Calendar.getInstance();

                        long sponsorshipHalfWayNotification = appPrefs.getSponsorshipHalfWayNotification();
                        // Stored times are epoch millis, and 0 or less means none is set. Past
                        // times are dropped, so a reminder due at 1000 when now is 2000 is
                        // skipped.
                        if (sponsorshipHalfWayNotification > 0 && sponsorshipHalfWayNotification > now.getTimeInMillis()) {
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            // RTC alarms fire at wall-clock time but do not wake a sleeping
                            // device; delivery waits until it wakes.
                            alarmManager.set(AlarmManager.RTC, sponsorshipHalfWayNotification, InAppMessageManager.buildNotification(context, SponsorshipSpecialOperationDialog.buildDescription(context), 1));
                        }

                        long sponsorshipDayBeforeNotification = appPrefs.getSponsorshipDayBeforeNotification();
                        if (sponsorshipDayBeforeNotification > 0 && sponsorshipDayBeforeNotification > now.getTimeInMillis()) {
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            alarmManager.set(AlarmManager.RTC, sponsorshipDayBeforeNotification, InAppMessageManager.buildNotification(context, SponsorshipSpecialOperationDialog.buildDescription(context), 2));
                        }
                    }, throwable -> Logs.debug(throwable.getMessage()));
                } catch (RuntimeException e) {
                    // Only exceptions thrown while building the chain land here; failures of the
                    // fetch itself go to the error callback above.
                    Logs.error(e, "\n\nSubscribeNotificationAfterBootReceiver.java error\n\n" + e.getMessage());
                }
            }, throwable -> {
                // A timer error is logged and the alarms are left unscheduled.
                Logs.debug(throwable.getMessage());
            });


        }

    }
}
