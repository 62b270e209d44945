package fr.tallano.ralralix.fragment.installation

import android.view.animation.Animation
import fr.tallano.ralralix.lottie.AnimateListener

/**
 * Runs when the animation ends, and only past the first page.
 */
class PagerAnimationListener internal constructor(private val fragment: PostInstallationFragment) : Animation.AnimationListener {
    override fun onAnimationStart(anim: Animation) {}
    override fun onAnimationEnd(anim: Animation) {
        if (fragment.binding.viewpager.currentItem > 0) {
            // Every page after the first must implement AnimateListener, or this cast throws.
            val pageFragment = fragment.adapter.getItem(fragment.binding.viewpager.currentItem)
            (pageFragment as AnimateListener).onViewHidden(fragment.binding.animationView, 0)
        }
    }

    override fun onAnimationRepeat(anim: Animation) {}
}
