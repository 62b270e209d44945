/*
 * Glide target for an IGUserUmcView's merchant logo that makes ivMerchantLogo visible and sets the
 * bitmap on success, and collapses it with GONE when the load fails.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

class UserUmcMerchantLogoTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final IGUserUmcView view;

  UserUmcMerchantLogoTarget(IGUserUmcView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(final Bitmap pResource,
      final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    // Visibility is restored first, because an earlier failure on this view may have left the logo
    // GONE.
    this.view.ivMerchantLogo.setVisibility(View.VISIBLE);
    this.view.ivMerchantLogo.setImageBitmap(pResource);
  }

  @Override
  public void onLoadFailed(Exception pException, Drawable pErrorDrawable) {
    super.onLoadFailed(pException, pErrorDrawable);
    this.view.ivMerchantLogo.setVisibility(View.GONE);
  }
}
