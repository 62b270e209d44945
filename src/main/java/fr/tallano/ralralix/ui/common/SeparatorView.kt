/*
 * Inflates a separator line and colours it from the first styleable attribute, falling back to the
 * lightGrey resource colour when the attribute is absent.
 */
package fr.tallano.ralralix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import fr.tallano.ralralix.R
import fr.tallano.ralralix.Styleables
import fr.tallano.ralralix.ViewIds

class SeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_separator, this, true)

        context.obtainStyledAttributes(
            attrs,
            Styleables.SeparatorView,
            0,
            0
        ).run {
            val tint = getColor(0, context.resources.getColor(R.color.lightGrey))
            // The attributes are recycled once the colour is read; the typed array must not be
            // used after this.
            this.recycle()

            findViewById<View>(ViewIds.separator).setBackgroundColor(tint)
        }
    }
}
