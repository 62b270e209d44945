/*
 * Sets the tap action of a Batch push notification: it builds an Intent to SingleActivity that
 * carries the raw payload and any deeplink, wraps it with Batch.Push.makePendingIntent and returns
 * the builder. If any step throws, the error is logged and the builder comes back without this
 * content intent.
 */
package fr.tallano.ralralix.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.batch.android.Batch;
import com.batch.android.BatchNotificationInterceptor;
import com.batch.android.BatchPushPayload;

import app.log.Logs;

import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.bundle.BundleTypes;

public class BatchPushInterceptor extends BatchNotificationInterceptor {

	@Override
	public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder builder, Bundle payload, int notifId) {
		try {
			BatchPushPayload batchPayload = BatchPushPayload.payloadFromReceiverExtras(payload);

			Intent intent = new Intent(context, SingleActivity.class);
			// SINGLE_TOP lets an instance already at the top of the task receive the tap through
			// onNewIntent instead of starting a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(BundleTypes.BATCH.getValue(), payload);

			if (batchPayload.hasDeeplink()) {
				// The deeplink becomes the intent's data URI, so the activity can route on it.
				intent.setData(Uri.parse(batchPayload.getDeeplink()));
			}

			builder.setContentIntent(Batch.Push.makePendingIntent(context, intent, payload));
		} catch (Exception e) {
			Logs.error(e, e.getMessage());
		}

		return builder;
	}
}
