/*
 * Glide target that draws a loaded bitmap into the favorite view's logo, and hides the logo
 * entirely when the load fails.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

class MerchantFavoriteLogoTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final IGMerchantFavoriteView view;

  MerchantFavoriteLogoTarget(IGMerchantFavoriteView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(final Bitmap pResource,
      final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    this.view.logo.setImageBitmap(pResource);
  }

  @Override
  public void onLoadFailed(Exception pException, Drawable pErrorDrawable) {
    super.onLoadFailed(pException, pErrorDrawable);
    // GONE rather than INVISIBLE also removes the logo's space from the layout, so a failed load
    // leaves no empty slot.
    this.view.logo.setVisibility(View.GONE);
  }
}
