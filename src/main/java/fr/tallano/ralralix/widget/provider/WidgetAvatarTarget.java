/*
 * Glide target for the earnings widget avatar: each loaded bitmap is cropped to a circle and
 * scaled with a size argument of 50 before AppWidgetTarget places it in the view and updates the
 * linked widget ids. If loading fails, the bundled default avatar goes through the same crop and
 * scale and is pushed the same way. Both paths read the context through the provider, so the
 * provider must already hold one.
 */
package fr.tallano.ralralix.widget.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.AppWidgetTarget;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.BitmapUtils;

class WidgetAvatarTarget extends AppWidgetTarget {
    /**
     * Used only for its context field.
     */
    final UserWidgetProvider provider;
    /**
     * The sixth constructor argument; UserWidgetProvider passes the same instance as the third.
     */
    final RemoteViews remoteViews;

    WidgetAvatarTarget(UserWidgetProvider provider, Context context, RemoteViews remoteViews, int viewId, int[] linkedAppWidgetId, RemoteViews remoteViews1) {
        super(context, remoteViews, viewId, linkedAppWidgetId);
        this.provider = provider;
        this.remoteViews = remoteViews1;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // Cropping happens before scaling, so the circle is cut from the full-size image.
        bitmap = BitmapUtils.circleCrop(bitmap);
        bitmap = BitmapUtils.scaleByDensity(provider.context, bitmap, 50);
        super.onResourceReady(bitmap, animation);
    }

    // Falls back to the default avatar when the image cannot be loaded
    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
        Bitmap defaultImage = BitmapUtils.drawableToBitmapAuto(provider.context.getResources().getDrawable(R.drawable.default_avatar));
        defaultImage = BitmapUtils.circleCrop(defaultImage);
        defaultImage = BitmapUtils.scaleByDensity(provider.context, defaultImage, 50);
        remoteViews.setImageViewBitmap(R.id.user_widget_avatar, defaultImage);
        // AppWidgetTarget applies this bitmap to its view id and pushes the update to the linked
        // widget ids; no animation is passed.
        super.onResourceReady(defaultImage, null);
    }
}
