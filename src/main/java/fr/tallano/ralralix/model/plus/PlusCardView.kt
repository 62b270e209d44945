/*
 * Custom frame view that inflates the plus card layout into itself at construction and keeps its
 * data binding. The item binding adapter lets layouts set a PlusCard on it; a null card leaves the
 * previously bound item in place.
 */
package fr.tallano.ralralix.model.plus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.PlusItemBinding

class PlusCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
:
    FrameLayout(context, attrs, defStyleAttr)
{
    private var binding: PlusItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.model_plus_card,
            this,
            true
    )

    companion object {
        @JvmStatic
        @BindingAdapter("item")
        fun PlusCardView.bindCard(card: PlusCard?) {
            card?.let { binding.item = it }
        }
    }
}
