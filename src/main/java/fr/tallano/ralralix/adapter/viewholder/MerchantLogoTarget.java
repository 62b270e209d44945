/*
 * Glide target that puts a loaded bitmap into an IGMerchantView's ivLogo; it has no failure
 * handler, so a failed load leaves ivLogo as it was.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;

class MerchantLogoTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final IGMerchantView view;

  MerchantLogoTarget(IGMerchantView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(final Bitmap pResource,
      final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    this.view.ivLogo.setImageBitmap(pResource);
  }
}
