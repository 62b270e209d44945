/*
 * Listener that waits for a view animation to end, then plays the coeurSegmentThirtyOneToForty
 * segment on the view's Lottie favorite animation.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.animation.Animation;

import fr.tallano.ralralix.helper.AnimationHelper;

class PostInscriptionPlayAnimationListener implements Animation.AnimationListener {
  final PostInscriptionMerchantView view;

  PostInscriptionPlayAnimationListener(PostInscriptionMerchantView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation anim) {
  }

  @Override
  public void onAnimationEnd(Animation anim) {
    // The segment is applied before playAnimation is called, so playback runs this segment.
    AnimationHelper.applyAnimation(view.lottieFavoriteAnimation, AnimationHelper.coeurSegmentThirtyOneToForty);
    view.lottieFavoriteAnimation.playAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation anim) {
  }
}
