/*
 * Reacts only to the end of the splash exit animation: it detaches itself, switches the view to
 * the loop segment, then tells the fragment that the splash is finished.
 */
package fr.tallano.ralralix.fragment

import android.animation.Animator
import fr.tallano.ralralix.helper.AnimationHelper

class ExitAnimationListener (private val fragment: SplashFragment) : Animator.AnimatorListener {
  override fun onAnimationStart(animator: Animator) {}
  override fun onAnimationCancel(animator: Animator) {}
  override fun onAnimationRepeat(animator: Animator) {}
  
  override fun onAnimationEnd (animator: Animator) {
    // Removed first so that a later playback on the same view cannot call proceedAfterSplash a
    // second time.
    fragment.binding.animation.removeAnimatorListener(this)
    AnimationHelper.applyAnimation(fragment.binding.animation, AnimationHelper.splashLoopSegment)
    fragment.proceedAfterSplash()
  }
}
