/*
 * Keeps the AndroidX NestedScrollView from moving focus into its children: descendants are never
 * offered focus, and child focus requests are ignored without calling super, so the view does not
 * scroll to them.
 */
package fr.tallano.ralralix.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class NestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.core.widget.NestedScrollView(context, attrs, defStyleAttr) {
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean = false

    @SuppressLint("MissingSuperCall")
    override fun requestChildFocus(child: View?, focused: View?) { }
}
