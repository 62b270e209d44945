/*
 * Glide target for the rating screen's header bitmap. When the bitmap is taller than the laid-out
 * header view, it fits the bitmap to that view before showing it, then pushes the rating card down
 * by a share of the header height.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.tallano.ralralix.helper.BitmapUtils;

class MerchantRatingHeaderTarget extends SimpleTarget<Bitmap> {

    final MerchantRatingFragment fragment;

    MerchantRatingHeaderTarget(MerchantRatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> glideAnimation) {
        // only if the bitmap is taller than the laid-out image view
        if (fragment.mHeaderImageView.getHeight() < image.getHeight() && fragment.mHeaderImageView.getHeight() > 0) {
            // Scale to the view width, then crop to the view height
            image = BitmapUtils.cropToHeight(BitmapUtils.scaleToWidth(image, fragment.mHeaderImageView.getMeasuredWidth()), fragment.mHeaderImageView.getMeasuredHeight());
        }

        // The rating card's top margin is 65% of the header's measured height, so a 600 px header
        // gives 390 px. The cast fails unless the card's layout params are CollapsingToolbarLayout
        // ones. A header with height 0 gets the bitmap unchanged.
        fragment.mHeaderImageView.setImageBitmap(image);
        ((CollapsingToolbarLayout.LayoutParams) fragment.mRatingView.getLayoutParams()).setMargins(0, (int) (fragment.mHeaderImageView.getMeasuredHeight() * 0.65), 0, 0);
    }
}
