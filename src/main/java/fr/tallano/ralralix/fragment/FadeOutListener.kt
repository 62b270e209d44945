/*
 * When the opening segment ends, detaches itself so it fires only once, then has the fragment
 * start the looping middle segment.
 */
package fr.tallano.ralralix.fragment

import android.animation.Animator

class FadeOutListener (private val fragment: SplashFragment) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationEnd(animator: Animator) {
    fragment.binding.animation.removeAnimatorListener(this)
    fragment.showLogo()
  }
}
