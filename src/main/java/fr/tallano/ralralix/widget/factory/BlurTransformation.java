/*
 * Glide bitmap transformation applied to the featured widget's header request. It returns the
 * decoded bitmap rescaled by BitmapUtils.scaleByDensity, using the owning FeaturedWidgetFactory's
 * context and the value 200.
 */
package fr.tallano.ralralix.widget.factory;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import fr.tallano.ralralix.helper.BitmapUtils;

class BlurTransformation extends BitmapTransformation {

    final FeaturedWidgetFactory owner;

    BlurTransformation(FeaturedWidgetFactory featuredWidgetFactory, Context context) {
        super(context);
        this.owner = featuredWidgetFactory;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested width and height are not used, so the output size comes only
        // from scaleByDensity.
        return BitmapUtils.scaleByDensity(owner.context, toTransform, 200);
    }

    @Override
    public String getId() {
        // The cache key of the transformed header: Glide hashes it, so it cannot be null.
        return getClass().getName();
    }
}
