/*
 * Data-binding adapters: one attaches a focus listener to an EditText, the other animates a view's
 * background from its current colour to the bound colour over 300 ms, and does nothing when the
 * bound value is null.
 */
package fr.tallano.ralralix.fragment.review.form

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import androidx.databinding.BindingAdapter

@BindingAdapter("focusListener")
fun EditText.bindFocusListener(listener: View.OnFocusChangeListener?) {
    onFocusChangeListener = listener
}

@BindingAdapter("colorAnimation")
fun View.animateBackgroundColor(colorValue: Int?) {
    colorValue?.let {
        // The view's background must be a ColorDrawable when a non-null colour is bound, otherwise
        // this cast throws.
        val colorFrom = (background as ColorDrawable).color
        val colorTo: Int = it
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            addUpdateListener(CashbackActivateClickListener(this@animateBackgroundColor))
            duration = 300L
            startDelay = 0
            start()
        }
    }
}
