/*
 * Turns FCM data messages into local notifications whose tap opens SingleActivity on the link
 * carried in the message. onMessageReceived ignores any message without "appLink". Otherwise it
 * builds the notification from the "title", "message" and optional "notifId" entries, takes its
 * tap action from buildContentIntent, posts it, and then calls ensureAppStarted. The parsed
 * notifId is used both as the notification id and as the PendingIntent request code.
 */
package fr.tallano.ralralix.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.RalraLixApplication;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.widget.util.WidgetHelper;

import java.util.Map;

public class IGFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Asks the application to fetch notifications only once the first-run flag in AppPreferences
     * is cleared; on the first run it does nothing.
     */
    private void ensureAppStarted() {
        RalraLixApplication application = ((RalraLixApplication) getApplication());
        AppPreferences appPreferences = new AppPreferences(this);
        if (!appPreferences.isFirstRun()) {
            application.fetchNotifications();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Without an appLink nothing is shown and ensureAppStarted is never reached.
        if (remoteMessage.getData().get("appLink") == null) return;
        Log.d("IGFCMService", "FCM Message Id: " + remoteMessage.getMessageId());
        Log.d("IGFCMService", "FCM Notification Message: " + remoteMessage.getNotification());

        // Création de l'objet pour la déclaration d'une notification wearable
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        wearableExtender.setCustomSizePreset(NotificationCompat.WearableExtender.SIZE_SMALL);
        wearableExtender.setContentIcon(R.drawable.ic_android_icon_notif);
        // The wearable background is the app logo drawable converted to a bitmap.
        wearableExtender.setBackground(BitmapUtils.drawableToBitmapAuto(getResources().getDrawable(R.mipmap.logo)));

        // Conception de la notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        Map<String, String> data = remoteMessage.getData();
        notificationBuilder.setContentTitle(data.get("title"));
        notificationBuilder.setContentText(data.get("message"));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(data.get("message"));
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setSmallIcon(R.drawable.ic_android_icon_notif);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary)); // Couleur de fond WEAR
        notificationBuilder.setLights(getResources().getColor(R.color.colorPrimary), 800, 1000); // Lumiere autou du logo
        notificationBuilder.extend(wearableExtender);
        String appLink = data.get("appLink");
        // When "notifId" is absent the id stays 0, so every such message replaces the previous
        // one. A non-numeric value makes Integer.valueOf throw before anything is posted.
        int notifId = 0;
        // Préparation des données à transmettre
        if (data.get("notifId") != null)
            notifId = Integer.valueOf(data.get("notifId"));
        notificationBuilder.setContentIntent(buildContentIntent(appLink, data.get("notifId"), notifId));

        // Envoi de la notification
        Notification builtNotification = notificationBuilder.build();
        // Auto-cancel removes the notification when it is tapped, and only-alert-once keeps a
        // re-post under the same id from alerting again.
        builtNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builtNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        builtNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        /* Couleur lumiere autour du logo */
        builtNotification.ledARGB = getResources().getColor(R.color.colorPrimary);
        builtNotification.ledOnMS = 800;
        builtNotification.ledOffMS = 1000;
        NotificationManagerCompat.from(this).notify(notifId, builtNotification);
        ensureAppStarted();
    }

    /**
     * Stacks SingleActivity's declared parent activities under an intent that carries the link
     * both as extras and as the data URI. FLAG_UPDATE_CURRENT makes a later message with the same
     * request code overwrite the earlier extras, e.g. two messages with notifId "42" share one
     * PendingIntent.
     */
    private PendingIntent buildContentIntent(final String appLink, final String notifId, final int notificationRequestCode) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Intent intent = new Intent(getApplicationContext(), SingleActivity.class);
        stackBuilder.addParentStack(SingleActivity.class);
        intent.putExtra("notifId", notifId);
        intent.putExtra("appLink", appLink);
        // SingleActivity opens the link it is handed as its data.
        intent.setData(Uri.parse(appLink));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Orders and payment links refresh the widgets when the notification is built, not when it
        // is tapped.
        if (appLink != null && (appLink.startsWith("ralralix://account/orders") || appLink.startsWith("ralralix://account/payment"))) {
            WidgetHelper.refreshWidgets(this);
        }
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(notificationRequestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
