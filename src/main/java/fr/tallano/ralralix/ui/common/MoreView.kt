/*
 * Inflates the view_more layout into a ConstraintLayout and lets callers attach a click listener
 * to its textView2 text, the one interactive part this class exposes. A new listener replaces any
 * earlier one.
 */
package fr.tallano.ralralix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.tallano.ralralix.R
import fr.tallano.ralralix.ViewIds

class MoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

        init {
        LayoutInflater.from(context).inflate(R.layout.view_more, this, true)
        }

        fun setOnMoreClickListener(onClickListener: View.OnClickListener) {
        findViewById<TextView>(ViewIds.textView2).setOnClickListener(onClickListener)
        }
}
