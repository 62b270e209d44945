/*
 * Holds a badge's display data for the badges layout. It builds the badge background as a
 * top-to-bottom gradient from startColor to endColor.
 */
package fr.tallano.ralralix.item

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.R

class Badge(
        val title: String,
        val level: Int,
        val currentLevel: String,
        val maxLevel: SpannableString,
        val endColor: Int,
        private val startColor: Int,
        val conditions: String,
        val maxLevelNumber: Int,
        val unlocked: Boolean
) : PositionedItem(R.layout.model_badges) {

    /**
     * Built once at construction, so later colour changes need a new Badge.
     */
    val drawable: GradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, endColor)).also {
        // GradientDrawable takes this radius in pixels.
        it.cornerRadius = 3F
    }
}
