/*
 * Holds the featured view it reports to; when Glide delivers a bitmap, it makes the header
 * ImageView visible and gives it that bitmap. Only the success callback is handled here.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Glide target that shows the loaded bitmap in the header image of
 * {@link IGFeaturedObjectView}.
 */
class FeaturedHeaderImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    /**
     * Kept so the callback, which arrives after construction, can reach the header view.
     */
    final IGFeaturedObjectView featuredView;

    FeaturedHeaderImageTarget(IGFeaturedObjectView featuredView) {
        super();
        this.featuredView = featuredView;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        // Visibility is set before the bitmap, so a header hidden by an earlier state appears once
        // it has content.
        this.featuredView.ivImageHeader.setVisibility(View.VISIBLE);
        this.featuredView.ivImageHeader.setImageBitmap(resource);
    }
}
