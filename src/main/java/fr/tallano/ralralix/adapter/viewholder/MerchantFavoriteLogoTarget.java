package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Fills the favorite view's logo with the loaded bitmap.
 */
class MerchantFavoriteLogoTarget extends com.bumptech.glide.request.b.h<Bitmap> {
  final IGMerchantFavoriteView view;

  MerchantFavoriteLogoTarget(IGMerchantFavoriteView view) {
    this.view = view;
  }

  @Override
  public void a(final Bitmap pResource,
      final com.bumptech.glide.request.a.c_2<? super Bitmap> pGlideAnimation) {
    this.view.logo.setImageBitmap(pResource);
  }

  @Override
  public void a(Exception pException, Drawable pErrorDrawable) {
    super.a(pException, pErrorDrawable);
    // A failed load hides the logo instead of leaving it blank. super runs first so the base
    // failure handling still applies.
    this.view.logo.setVisibility(View.GONE);
  }
}
