package fr.tallano.ralralix.fragment.review.form

import android.animation.ValueAnimator
import android.view.View

/**
 * Update listener of the background colour animation: paints each animated colour on the view.
 */
class CashbackActivateClickListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.setBackgroundColor(animator.animatedValue as Int)
    }
}
