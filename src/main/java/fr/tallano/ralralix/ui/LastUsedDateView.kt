/*
 * Compound layout that inflates content_last_used_date into itself through data binding and shows
 * one text value given through title.
 */
package fr.tallano.ralralix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.TextIconBinding

class LastUsedDateView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: TextIconBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.content_last_used_date,
        this,
        true
    )

    /**
     * The initial empty value never reaches the binding, because a Kotlin property initializer
     * does not run the setter, so the layout's own text shows until the first assignment.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.setText(value)
        }
}
