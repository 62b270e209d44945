/*
 * Glide target that places a loaded bitmap into a PostInscriptionMerchantView's iVMerchantLogo;
 * with no failure override, a failed load leaves that image untouched.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;

class PostInscriptionLogoTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final PostInscriptionMerchantView view;

  PostInscriptionLogoTarget(PostInscriptionMerchantView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(final Bitmap pResource,
      final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    this.view.iVMerchantLogo.setImageBitmap(pResource);
  }
}
