/*
 * Handles a scheduled sponsorship notification when it comes due. If the app is ready, it logs a
 * notification click and broadcasts showSponsorshipOperationDialog so the running app can show the
 * dialog instead of a system notification. Otherwise it posts the Notification carried in the
 * intent's notification extra.
 */
package fr.tallano.ralralix.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.tallano.ralralix.RalraLixApplication;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.manager.AnalyticsTracker;

public class NotificationPublisher extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (RalraLixApplication.isReady()) {
      AnalyticsTracker.getInstance(context).trackNotificationClick(context.getResources().getString(R.string.sponsorship_in_app_message_title), "sponsorship ops", true);
      Intent showNotification = new Intent();
      showNotification.setAction("showSponsorshipOperationDialog");
      context.sendBroadcast(showNotification);
    } else {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = intent.getParcelableExtra("notification");
      // A missing id defaults to 0; posting again with the same id replaces the notification
      // already shown under it.
      int id = intent.getIntExtra("notification-id", 0);
      notificationManager.notify(id, notification);
    }
  }
}
