/*
 * Glide request listener for the featured widget's header image. A failed load broadcasts the
 * NO_CONNECTION action through the owning factory's context. Both callbacks return false, so Glide
 * still hands the result or the failure to the request's target.
 */
package fr.tallano.ralralix.widget.factory;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fr.tallano.ralralix.widget.util.WidgetHelper;

class HeaderLoadListener implements RequestListener<String, Bitmap> {

    final FeaturedWidgetFactory owner;

    HeaderLoadListener(FeaturedWidgetFactory featuredWidgetFactory) {
        this.owner = featuredWidgetFactory;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        WidgetHelper.sendSelectionWidgetBroadcast(owner.context, ".widget.helper.WidgetHeleper.NO_CONNECTION");
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
