/*
 * Waits for the end of the fragment's lottieAnimation, then fades in the close button and the
 * rules text over 300 ms, marks the animation as shown and sets up the click listeners. The other
 * three callbacks do nothing.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.animation.Animator;
import android.view.animation.Animation;

import fr.tallano.ralralix.helper.Animations;

class EasterEggAnimationListener implements Animator.AnimatorListener {
  final EasterEggDialogFragment fragment;

  EasterEggAnimationListener(EasterEggDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Detached first, so a later end of the same animator does not run this sequence again.
    fragment.lottieAnimation.removeAnimatorListener(this);
    Animation closeAnimation = Animations.createFadeAnimationWithEnd(fragment.ibClose, 0.0F, 1.0F, 300);
    Animation rulesAnimation = Animations.createFadeAnimationWithEnd(fragment.tvRules, 0.0F, 1.0F, 300);
    fragment.ibClose.startAnimation(closeAnimation);
    fragment.tvRules.startAnimation(rulesAnimation);
    fragment.animationShown = true;
    // Runs only after animationShown is set, so click handling is wired only once the animation
    // has finished.
    fragment.setupClickListeners();
  }

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }
}
