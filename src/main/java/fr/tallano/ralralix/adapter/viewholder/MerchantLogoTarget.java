package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;

/**
 * Sets the loaded bitmap as the merchant view's logo.
 */
class MerchantLogoTarget extends com.bumptech.glide.request.b.h<Bitmap> {
  final IGMerchantView view;

  MerchantLogoTarget(IGMerchantView view) {
    this.view = view;
  }

  @Override
  public void a(final Bitmap pResource,
      final com.bumptech.glide.request.a.c_2<? super Bitmap> pGlideAnimation) {
    this.view.ivLogo.setImageBitmap(pResource);
  }
}
