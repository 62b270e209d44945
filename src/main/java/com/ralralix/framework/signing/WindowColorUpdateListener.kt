package com.ralralix.framework.signing

import android.animation.ValueAnimator
import android.view.Window

/** Paints each animated colour as the window's status bar. */
class WindowColorUpdateListener(private val window: Window) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        window.statusBarColor = animator.animatedValue as Int
    }
}
