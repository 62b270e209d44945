/*
 * Glide target for the header load started by UserUmcImageLoader; it reaches the IGUserUmcView
 * through the loader, shows ivImageHeader with the bitmap on success and hides it on failure.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

class UserUmcImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final UserUmcImageLoader loader;

  UserUmcImageTarget(UserUmcImageLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onResourceReady(final Bitmap pResource,
      final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    this.loader.view.ivImageHeader.setVisibility(View.VISIBLE);
    this.loader.view.ivImageHeader.setImageBitmap(pResource);
  }

  @Override
  public void onLoadFailed(Exception pException, Drawable pErrorDrawable) {
    super.onLoadFailed(pException, pErrorDrawable);
    // GONE removes the header from the layout, so a missing image leaves no blank space.
    this.loader.view.ivImageHeader.setVisibility(View.GONE);
  }
}
