/*
 * Glide target that shows an IGUserUmcView's header image and fills it with the loaded bitmap;
 * unlike UserUmcImageTarget, it does not hide the header on failure.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.view.View;

class UserUmcHeaderTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final IGUserUmcView view;

  UserUmcHeaderTarget(IGUserUmcView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(final Bitmap pResource,
      final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    this.view.ivImageHeader.setVisibility(View.VISIBLE);
    this.view.ivImageHeader.setImageBitmap(pResource);
  }
}
