package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;

/**
 * Sets the loaded bitmap as the post-signup merchant logo.
 */
class PostInscriptionLogoTarget extends com.bumptech.glide.request.b.h<Bitmap> {
  final PostInscriptionMerchantView view;

  PostInscriptionLogoTarget(PostInscriptionMerchantView view) {
    this.view = view;
  }

  @Override
  public void a(final Bitmap pResource,
      final com.bumptech.glide.request.a.c_2<? super Bitmap> pGlideAnimation) {
    this.view.iVMerchantLogo.setImageBitmap(pResource);
  }
}
