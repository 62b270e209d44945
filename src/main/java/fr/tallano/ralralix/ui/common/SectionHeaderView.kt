/*
 * Builds a section header from view_section_header, taking its title and an optional icon resource
 * from XML attributes. The icon only takes effect once applyIcon or setIcon runs, which tints the
 * stored drawable and installs it with a ripple; clicks on the icon area go through
 * setOnIconClick.
 */
package fr.tallano.ralralix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.tallano.ralralix.R
import fr.tallano.ralralix.Styleables
import fr.tallano.ralralix.ViewIds

/**
 * A section header with a title and an optional clickable icon.
 */
class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var iconResId: Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_section_header, this, true)

        context.obtainStyledAttributes(
            attrs,
            Styleables.SectionHeaderView,
            defStyleAttr,
            0
        ).run {
            // Styleable index 1 supplies the title and index 0 the icon; -1 marks a missing icon,
            // and only positive IDs are kept.
            val text = getString(1)
            val icon = getResourceId(0, -1)
            recycle()

            setText(text)

            if (icon > 0) iconResId = icon
        }
    }

    companion object {
        @JvmStatic
        fun SectionHeaderView.applyText(text: String) {
            setText(text)
        }

        @JvmStatic
        fun SectionHeaderView.applyIcon(icon: Int) {
            setIcon(icon)
        }
    }

    private fun setIcon(icon: Int?) {
        // Without an icon from the XML attributes this does nothing.
        if (iconResId != null) {
            val rippleColor = ColorStateList.valueOf(context.resources.getColor(R.color.ripple_material_light))
            val contentDrawable = context.getDrawable(iconResId!!)
            // The argument is used directly as the tint colour, blended SRC_ATOP; the same
            // drawable serves as ripple content and mask.
            contentDrawable?.colorFilter = PorterDuffColorFilter(icon ?: R.color.black, PorterDuff.Mode.SRC_ATOP)
            findViewById<View>(ViewIds.sectionHeaderIcon)
                .background = RippleDrawable(rippleColor, contentDrawable, contentDrawable)
        }
    }

    fun setOnIconClick(onIconClick: () -> Unit) {
        findViewById<FrameLayout>(ViewIds.sectionHeaderIconLayout)
            .setOnClickListener(InvokingClickListener(onIconClick))
    }

    fun setText(text: String?) {
        // A null title leaves the current text unchanged.
        text?.let {
            findViewById<TextView>(ViewIds.sectionHeaderTitle).text = it
        }
    }
}
