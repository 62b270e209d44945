// Stand-in for the Batch push SDK (com.batch.android): no package registry serves it. Lets the app adjust a push notification before it is shown.
package com.batch.android;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public abstract class BatchNotificationInterceptor {
    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder defaultBuilder,
                                                                      Bundle pushIntentExtras, int notificationId) {
        return defaultBuilder;
    }
}
