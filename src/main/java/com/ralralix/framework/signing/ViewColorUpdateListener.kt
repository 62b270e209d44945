package com.ralralix.framework.signing

import android.animation.ValueAnimator
import android.view.View

/** Paints each animated colour as the view's background. */
class ViewColorUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.setBackgroundColor(animator.animatedValue as Int)
    }
}
