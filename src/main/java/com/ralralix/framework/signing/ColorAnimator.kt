/*
 * Animates a view's background or a window's status bar from one ARGB color to another over 300
 * ms, starting with no delay. ArgbEvaluator blends each channel separately, and each frame's value
 * goes to an update listener built around the target.
 */
@file:JvmName("ColorAnimator")

package com.ralralix.framework.signing

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.Window

fun View.animateBackgroundColor(startColor: Int, endColor: Int) {
    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
    colorAnimation.addUpdateListener(ViewColorUpdateListener(this))
    colorAnimation.setDuration(300)
    colorAnimation.setStartDelay(0)
    colorAnimation.start()
}

fun Window.animateStatusBarColor(startColor: Int, endColor: Int) {
    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
    colorAnimation.addUpdateListener(WindowColorUpdateListener(this))
    colorAnimation.setDuration(300)
    colorAnimation.setStartDelay(0)
    colorAnimation.start()
}
