/*
 * Decides which in-app message (rate app, special operation or sponsorship) an activity shows, and
 * schedules sponsorship reminder notifications. showNextMessage fills the shared static
 * pendingMessages queue through queueRateApp and queueSpecialOps, sorts it by priority, shows the
 * first entry and removes it through dismissMessage. It only shows a message while rotationCounter
 * is 0, and callers move that counter with advanceRotation. Whether a message was already seen is
 * kept in AppPreferences, keyed by user id, login or operation start date, and the show methods
 * set those flags as they run.
 */
package fr.tallano.ralralix.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentManager;

import com.ralralix.framework.AppState;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.activity.PredefinedSelectionDetailActivity;
import fr.tallano.ralralix.activity.categories.CategoryDetailActivity;
import fr.tallano.ralralix.entity.enumeration.InAppMessageType;
import fr.tallano.ralralix.fragment.dialog.RateAppDialog;
import fr.tallano.ralralix.fragment.dialog.SpecialOperationAppDialog;
import fr.tallano.ralralix.fragment.dialog.SponsorshipSpecialOperationDialog;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.receiver.NotificationPublisher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

public class InAppMessageManager {

    /**
     * Shared by every activity in the process. It can hold duplicates, since enqueueMessage adds
     * without checking.
     */
    private static ArrayList<InAppMessageType> pendingMessages = new ArrayList<>();

    /**
     * Length of the rotation cycle. It starts at 5, and showNextMessage raises it to 10 once a
     * message has been shown, which spaces later messages further apart.
     */
    private static int displayLimit = 5;

    /**
     * Position in the rotation, kept in 0..displayLimit-1 by advanceRotation. showNextMessage
     * shows something only when it is 0.
     */
    private static int rotationCounter = 0;

    public static void advanceRotation() {
        // For example, with displayLimit 5 the counter runs 1, 2, 3, 4, 0, so every fifth advance
        // gives a new chance to show. Once displayLimit is 10, a counter at 3 goes on through 4..9
        // before wrapping.
        rotationCounter = (rotationCounter + 1) % displayLimit;
    }

    private static void queueSpecialOps(Context context) {
        ConfigurationSpecialOp specialOp = AppState.Companion.getConfiguration().getSpecialOp();
        // The light operation is the first entry of the light list, or null when the list is
        // missing or empty. It is only considered when there is no full special operation.
        ConfigurationSpecialOp specialOperationLight = (AppState.Companion.getConfiguration().getSpecialOpLight() != null && !AppState.Companion.getConfiguration().getSpecialOpLight().isEmpty()) ? AppState.Companion.getConfiguration().getSpecialOpLight().first() : null;
        if (specialOp != null) {
            // If the operation was already shown but the stored start date differs from the
            // current one, it is a different operation: the shown state is cleared and it is
            // queued again. If it was shown with the same start date, nothing is queued.
            if (new AppPreferences(context).hasShowSpecialOpMessage() && !new AppPreferences(context).getSpecialOperationToShowDate().equals(specialOp.getStartDate())) {
                new AppPreferences(context).setSpecialOperationToShowDate("");
                new AppPreferences(context).setHasShowSpecialOpMessage(false);
                queueSpecialOperationOnce();
            } else if (!new AppPreferences(context).hasShowSpecialOpMessage()) {
                queueSpecialOperationOnce();
            }
        } else if (specialOperationLight != null) {
            if (new AppPreferences(context).hasShowLightOpMessage() && !new AppPreferences(context).getLightOperationToShowDate().equals(specialOperationLight.getStartDate())) {
                new AppPreferences(context).setLightOperationToShowDate("");
                new AppPreferences(context).setHasShowLightOpMessage(false);
                queueSpecialOperationOnce();
            } else if (!new AppPreferences(context).hasShowLightOpMessage()) {
                queueSpecialOperationOnce();
            }
        }
    }

    /**
     * Both operations share the SpecialOperation type, which is queued only once.
     */
    private static void queueSpecialOperationOnce() {
        if (!pendingMessages.contains(InAppMessageType.SpecialOperation)) {
            pendingMessages.add(InAppMessageType.SpecialOperation);
        }
    }

    /**
     * Shows the rate dialog and records the screen view. Marking it as seen is left to
     * dismissMessage.
     */
    public static void showRateApp(BaseAuthActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RateAppDialog rateDialog = new RateAppDialog();
        rateDialog.show(fragmentManager, "rate_dialog");
        AnalyticsTracker.getInstance(activity).trackScreen(activity, "In app message - review app");
    }

    public static void showSpecialOp(BaseAuthActivity activity) {
        ConfigurationSpecialOp specialOp = AppState.Companion.getConfiguration().getSpecialOp();
        ConfigurationSpecialOp specialOperationLight = (AppState.Companion.getConfiguration().getSpecialOpLight() != null && !AppState.Companion.getConfiguration().getSpecialOpLight().isEmpty()) ? AppState.Companion.getConfiguration().getSpecialOpLight().first() : null;

        // Both flags are read once here. The dialog methods below set them, so a later call sees
        // the updated state.
        final boolean hasShownLight = new AppPreferences(activity).hasShowLightOpMessage();
        final boolean hasShownSpecial = new AppPreferences(activity).hasShowSpecialOpMessage();

        if (specialOperationLight != null && specialOp != null && !hasShownLight && !hasShownSpecial) {
            // both are set
            Date specialEndDate = DateUtils.parseDate(specialOp.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
            Date lightEndDate = DateUtils.parseDate(specialOperationLight.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");

            // This is positive when the special operation ends later. For example, a special
            // operation ending on the 20th and a light one ending on the 10th give a positive
            // difference, so the light dialog is shown now and the special one stays unshown for a
            // later turn.
            long timeDiff = specialEndDate.getTime() - lightEndDate.getTime();

            // the light operation goes first when the special one ends later
            if (timeDiff > 0) {
                showLightOpDialog(specialOperationLight, activity);
            } else {
                showSpecialOpDialog(specialOp, activity);
            }
        } else {
            // only one could be shown
            if (specialOp != null && !hasShownSpecial) {
                showSpecialOpDialog(specialOp, activity);
            } else if (specialOperationLight != null && !hasShownLight) {
                showLightOpDialog(specialOperationLight, activity);
            }
        }
    }

    public static void showSponsorship(BaseAuthActivity activity) {
        showSponsorshipDialog(activity, false);
    }

    private static void queueMessages(BaseAuthActivity activity) {
        // List of all messages that are to be shown at some point
        queueRateApp(activity);
        queueSpecialOps(activity);
    }

    public static void enqueueMessage(InAppMessageType messageType) {
        // Adds without a duplicate check, unlike queueRateApp and queueSpecialOperationOnce.
        pendingMessages.add(messageType);
    }

    /**
     * Queue the rate app dialog if needed
     */
    private static void queueRateApp(Context context) {
        // Needs a signed-in user, and skips when RateApp is already queued.
        if (AppState.Companion.getCurrentUser() == null || pendingMessages.contains(InAppMessageType.RateApp)) {
            return;
        }

        int runCounter = new AppPreferences(context).getRunCounter();
        boolean rateAppShown = new AppPreferences(context).hasShowRateApp(AppState.Companion.getCurrentUser().getId() + "");
        boolean showRateAppLater = new AppPreferences(context).shouldShowRateAppLater(AppState.Companion.getCurrentUser().getId() + "");
        int countSinceLastShow = new AppPreferences(context).getShowLaterCount(AppState.Companion.getCurrentUser().getId() + "");
        // Default conditions
        if (!rateAppShown && AppState.Companion.getCurrentUser().getShouldReviewApp() && runCounter >= 3) {
            pendingMessages.add(InAppMessageType.RateApp);
        } else if (rateAppShown && showRateAppLater && countSinceLastShow >= 5) {
            pendingMessages.add(InAppMessageType.RateApp);
            // Reset for next time
            new AppPreferences(context).resetShowLaterCountFor(AppState.Companion.getCurrentUser().getId() + "");
        }
    }

    public static void showNextMessage(BaseAuthActivity activity) {
        queueMessages(activity);
        if (rotationCounter == 0) {
            // The comparator sorts by ascending priority value, so the type with the lowest
            // priority number is shown first; equal priorities compare as 0.
            Observable.from(pendingMessages)
                    .toSortedList((inAppMessage, inAppMessage2) -> {
                        if (inAppMessage.priority > inAppMessage2.priority) {
                            return 1;
                        }

                        if (inAppMessage.priority == inAppMessage2.priority) {
                            return 0;
                        }

                        return -1;
                    }).subscribe((sortedMessages) -> {
                // The sorted copy replaces the shared list, so later queue and dismiss calls work
                // on the sorted order.
                pendingMessages = new ArrayList<>(sortedMessages);
                if (pendingMessages.size() > 0) {
                    // Only one message is shown per call. The rest wait until the rotation next
                    // reaches 0.
                    InAppMessageType message = pendingMessages.get(0);
                    switch (message) {
                        case RateApp:
                            InAppMessageManager.showRateApp(activity);
                            break;
                        case SponsorshipOperation:
                            InAppMessageManager.showSponsorship(activity);
                            break;
                        case SpecialOperation:
                            InAppMessageManager.showSpecialOp(activity);
                            break;
                    }
                    // The message is removed right after showing, whether or not the show method
                    // actually displayed anything.
                    InAppMessageManager.dismissMessage(message, activity);
                    displayLimit = 10;
                }
            }, domainError -> {
                ErrorHandler.handleError(activity, domainError);
            });
        }
    }

    public static void showSpecialOpDialog(ConfigurationSpecialOp specialOp, BaseAuthActivity activity) {
        // Detail screens only mark the operation as shown
        if (activity.getClass().equals(CategoryDetailActivity.class) || activity.getClass().equals(PredefinedSelectionDetailActivity.class)) {
            new AppPreferences(activity).setHasShowSpecialOpMessage(true);
            new AppPreferences(activity).setSpecialOperationToShowDate(specialOp.getStartDate());
            return;
        }

        // Show Dialog
        SpecialOperationAppDialog specialDialog = new SpecialOperationAppDialog();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        specialDialog.setOperation(specialOp);
        specialDialog.show(supportFragmentManager, "special_op_dialog");
        new AppPreferences(activity).setHasShowSpecialOpMessage(true);
        new AppPreferences(activity).setSpecialOperationToShowDate(specialOp.getStartDate());
        AnalyticsTracker.getInstance(activity).trackScreen(activity, String.format("In app message - special ops - %s", specialOp.getNavbarBtn()));
    }

    public static void scheduleSponsorshipReminders(BaseAuthActivity activity) {
        if (AppState.Companion.getCurrentUser() != null) {
            Date sponsorshipScheduledDate = new AppPreferences(activity).getSponsorshipNotificationDate(AppState.Companion.getCurrentUser().getLogin());
            Date endDate = DateUtils.parseDate(AppState.Companion.getConfiguration().getSponsoDateSpecial(), "yyyy-MM-dd'T'HH:mm:ssZ");
            int daysSince = DateUtils.daysSince(endDate);

            // Reminders are scheduled when none are recorded for this login, or when daysSince for
            // the configured sponsorship date is negative.
            if (sponsorshipScheduledDate == null || daysSince < 0) {

                // The configured date is stored before any alarm is set, so a later call with a
                // non-negative daysSince does nothing.
                new AppPreferences(activity).addSponsorshipNotification(AppState.Companion.getCurrentUser().getLogin(), DateUtils.parseDate(AppState.Companion.getConfiguration().getSponsoDateSpecial(), "yyyy-MM-dd'T'HH:mm:ssZ"));

                // For example, daysSince 10 sets this alarm 5 days from now at 20:00 and the next
                // one 9 days from now at 20:00. daysSince 5 sets only the second one, 4 days from
                // now. A value of 3 or less sets none.
                if (daysSince > 7) {
                    // Half way
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, daysSince / 2);
                    calendar.set(Calendar.HOUR_OF_DAY, 20);
                    calendar.set(Calendar.MINUTE, 0);
                    long time = calendar.getTimeInMillis();

                    AlarmManager mAlarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

                    // Notification id 1 here and 2 below give distinct broadcast PendingIntents,
                    // so both alarms coexist. Setting an alarm again with the same PendingIntent
                    // replaces the earlier one.
                    mAlarmManager.set(android.app.AlarmManager.RTC_WAKEUP, time, buildNotification(activity, SponsorshipSpecialOperationDialog.buildDescription(activity), 1));

                    new AppPreferences(activity).setSponsorshipHalfWayNotification(time);
                }

                if (daysSince > 3) {
                    // The day before the op ends
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, daysSince - 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 20);
                    calendar.set(Calendar.MINUTE, 0);
                    long time = calendar.getTimeInMillis();

                    AlarmManager mAlarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

                    mAlarmManager.set(android.app.AlarmManager.RTC_WAKEUP, time, buildNotification(activity, SponsorshipSpecialOperationDialog.buildDescription(activity), 2));

                    new AppPreferences(activity).setSponsorshipDayBeforeNotification(time);
                }
            }
        }
    }

    public static void dismissMessage(InAppMessageType message, BaseAuthActivity activity) {
        // ArrayList.remove removes only the first equal entry, so duplicates added by
        // enqueueMessage stay queued.
        pendingMessages.remove(message);

        switch (message) {
            case RateApp:
                // User has seen the rate app dialog
                if (AppState.Companion.getCurrentUser() != null) {
                    // Marks the dialog as seen for this user id and restarts the show-later count
                    // that queueRateApp compares with 5.
                    new AppPreferences(activity).markRateAppShown(AppState.Companion.getCurrentUser().getId() + "");
                    new AppPreferences(activity).resetShowLaterCountFor(AppState.Companion.getCurrentUser().getId() + "");
                }
                break;
            default:
                break;
        }
    }

    public static void showLightOpDialog(ConfigurationSpecialOp specialOperationLight, BaseAuthActivity activity) {
        // These screens only mark the operation as shown
        if (activity.getClass().equals(SingleActivity.class) || activity.getClass().equals(CategoryDetailActivity.class) || activity.getClass().equals(PredefinedSelectionDetailActivity.class)) {
            new AppPreferences(activity).setHasShowLightOpMessage(true);
            new AppPreferences(activity).setLightOperationToShowDate(specialOperationLight.getStartDate());
            return;
        }

        // Show Dialog
        SpecialOperationAppDialog specialDialog = new SpecialOperationAppDialog();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        specialDialog.setOperation(specialOperationLight);
        specialDialog.show(supportFragmentManager, "light_op_dialog");
        new AppPreferences(activity).setHasShowLightOpMessage(true);
        new AppPreferences(activity).setLightOperationToShowDate(specialOperationLight.getStartDate());
        AnalyticsTracker.getInstance(activity).trackScreen(activity, String.format("In app message - special ops - %s", specialOperationLight.getTitle()));
    }

    public static void showSponsorshipDialog(BaseAuthActivity activity, boolean anyActivity) {
        if (AppState.Companion.getCurrentUser() != null) {
            Date scheduleDate = new AppPreferences(activity).getSponsorshipSpecialOperationDate(AppState.Companion.getCurrentUser().getLogin());
            // Without a stored date daysSince falls back to 1, but the skip check below needs a
            // date, so the dialog is shown in that case.
            int daysSince = scheduleDate != null ? DateUtils.daysSince(scheduleDate) : 1;
            // Skip while the stored date is not past, unless forced
            if (scheduleDate != null && daysSince >= 0 && !anyActivity) {
                return;
            }

            // Show Dialog
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            SponsorshipSpecialOperationDialog sponsorshipDialog = new SponsorshipSpecialOperationDialog();
            sponsorshipDialog.show(supportFragmentManager, "sponsorship_special_operation_dialog");
        }
    }

    /**
     * Builds the reminder notification and wraps it in a broadcast PendingIntent for
     * NotificationPublisher, which posts it when the alarm fires. The request code is the id, and
     * FLAG_CANCEL_CURRENT replaces an earlier intent with the same id.
     */
    public static PendingIntent buildNotification(Context context, String content, int id) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(context.getResources().getString(R.string.sponsorship_in_app_message_title));
        mBuilder.setContentText(content);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.drawable.ic_ralralix);

        Intent intentAndroid = new Intent(context, SingleActivity.class);
        intentAndroid.setData(Uri.parse("ralralix://plus"));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intentAndroid);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // The publisher posts the notification when the alarm fires
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        notificationIntent.putExtra("notification-id", id);
        notificationIntent.putExtra("notification", mBuilder.build());
        return PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
