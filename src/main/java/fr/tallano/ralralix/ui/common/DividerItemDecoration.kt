/*
 * Draws a horizontal divider drawable below each visible child of a RecyclerView, spanning the
 * parent's width inside its left and right padding. It only paints over the drawn children and
 * does not override item offsets, so no space is reserved for the line.
 */
package fr.tallano.ralralix.ui.common

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration {
    private val divider: Drawable

    constructor(@NonNull divider: Drawable) : super() {
        this.divider = divider
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.getPaddingLeft()
        val right: Int = parent.getWidth() - parent.getPaddingRight()
        val childCount: Int = parent.getChildCount()
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.getLayoutParams() as RecyclerView.LayoutParams
            // Starts below the bottom margin: a child bottom of 200, margin 8 and intrinsic height
            // 2 give bounds 208 to 210.
            val top: Int = child.getBottom() + params.bottomMargin
            val bottom: Int = top + divider.getIntrinsicHeight()
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

}
