/*
 * Tints a ProgressBar's progress drawable with one colour, keeping its shape through SRC_IN.
 */
package fr.tallano.ralralix.item

import android.graphics.PorterDuff
import android.widget.ProgressBar

fun ProgressBar.setProgressTint(color: Int) {
    progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
