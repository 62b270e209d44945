/*
 * Constraint layout that inflates view_empty_state into itself and shows an EmptyStateModel held
 * by the binding. The attributes emptyStateIconResId, emptyStateTitle and emptyStateMessage reach
 * the update binding adapter, and any subset may be set. Title and message arrive as string
 * resource ids and are resolved to text there.
 */
package fr.tallano.ralralix.ui.common.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.EmptyStateBinding

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view at construction, so the child views exist before any binding adapter
     * runs.
     */
    private val binding: EmptyStateBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_empty_state, this, true)

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["emptyStateIconResId", "emptyStateTitle", "emptyStateMessage"], requireAll = false)
        fun EmptyStateView.update(@DrawableRes iconResId: Int? = null,
                                  @StringRes title: Int? = null,
                                  @StringRes message: Int? = null){
            val t = title?.let { context.getString(it) }
            val m = message?.let { context.getString(it) }

            // The first call creates the model; later calls reuse it through setContent. An unset
            // attribute arrives as null and clears that part.
            val state = binding.state
            if (state == null) {
                binding.state = EmptyStateModel(iconResId, t, m)
            } else {
                state.setContent(iconResId, t, m)
            }
        }
    }

}
