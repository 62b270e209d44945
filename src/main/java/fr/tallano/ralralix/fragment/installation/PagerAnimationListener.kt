/*
 * When a pager animation ends, tells the current page's fragment that the post-installation
 * fragment's animation view is hidden, passing 0; start and repeat do nothing.
 */
package fr.tallano.ralralix.fragment.installation

import android.view.animation.Animation
import fr.tallano.ralralix.view.ViewEventListener

class PagerAnimationListener internal constructor(private val fragment: PostInstallationFragment) : Animation.AnimationListener {
    override fun onAnimationStart(anim: Animation) {}
    override fun onAnimationEnd(anim: Animation) {
        // The first page, index 0, is never notified.
        if (fragment.binding.viewPager.currentItem > 0) {
            // Every page after the first must implement ViewEventListener, or this cast throws.
            val pageFragment = fragment.adapter.getItem(fragment.binding.viewPager.currentItem)
            (pageFragment as ViewEventListener).onViewHidden(fragment.binding.animationView, 0)
        }
    }

    override fun onAnimationRepeat(anim: Animation) {}
}
