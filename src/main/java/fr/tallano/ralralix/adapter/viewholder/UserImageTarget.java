/*
 * Glide target sized to a given width and height that turns the loaded bitmap into a rounded
 * avatar and shows it in a review view's ivUserImage.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import fr.tallano.ralralix.helper.BitmapUtils;

class UserImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final Context context;

  final IGMerchantReviewView reviewView;

  final IGMerchantReviewView userImageView;

  UserImageTarget(IGMerchantReviewView reviewView, int x, int y, Context context,
      IGMerchantReviewView userImageView) {
    // x and y become the width and height that Glide requests for this target.
    super(x, y);
    this.reviewView = reviewView;
    this.context = context;
    this.userImageView = userImageView;
  }

  @Override
  public void onResourceReady(Bitmap pResource,
      com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> pGlideAnimation) {
    // copy creates a new mutable ARGB_8888 bitmap, which leaves Glide's original resource
    // unchanged by the steps that follow.
    Bitmap resultBitmap = pResource.copy(Bitmap.Config.ARGB_8888, true);
    BitmapDrawable avatar = new BitmapDrawable(context.getResources(), resultBitmap);

    // BitmapUtils.createRoundedDrawable wraps the avatar in an androidx RoundedBitmapDrawable
    // before it is shown.
    androidx.core.graphics.drawable.RoundedBitmapDrawable dr = BitmapUtils.createRoundedDrawable(context, avatar);
    userImageView.ivUserImage.setImageDrawable(dr);
  }
}
