/*
 * Glide request listener for the featured widget's merchant logo. It broadcasts the NO_CONNECTION
 * action on a failed load, using the owning factory's context. It returns false from both
 * callbacks, so Glide's normal delivery to the target goes on.
 */
package fr.tallano.ralralix.widget.factory;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fr.tallano.ralralix.widget.util.WidgetHelper;

class LogoLoadListener implements RequestListener<String, Bitmap> {

    final FeaturedWidgetFactory owner;

    LogoLoadListener(FeaturedWidgetFactory featuredWidgetFactory) {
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
