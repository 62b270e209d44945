/*
 * Listener that, once a view animation ends, reveals the Lottie favorite animation and plays its
 * coeurSegmentSevenToThirty segment; PostInscriptionPlayAnimationListener plays
 * coeurSegmentThirtyOneToForty in the same way.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.view.animation.Animation;

import fr.tallano.ralralix.helper.AnimationHelper;

class PostInscriptionShowAnimationListener implements Animation.AnimationListener {
  final PostInscriptionMerchantView view;

  PostInscriptionShowAnimationListener(PostInscriptionMerchantView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation anim) {
  }

  @Override
  public void onAnimationEnd(Animation anim) {
    // The view is made visible first so the segment plays on screen and not on a hidden view.
    this.view.lottieFavoriteAnimation.setVisibility(View.VISIBLE);
    AnimationHelper.applyAnimation(this.view.lottieFavoriteAnimation, AnimationHelper.coeurSegmentSevenToThirty);
    this.view.lottieFavoriteAnimation.playAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation anim) {
  }
}
