package fr.tallano.ralralix.ui.voucher

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.DetailBinding

/**
 * The label of a voucher type: a title on a coloured badge with an optional tinted icon. A null
 * title hides the badge, a null image hides the icon, and null colours fall back to white.
 */
class VoucherTypeView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding: DetailBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.content_voucher_type,
        this,
        true
    )

    fun setTitle(title: String?) {
        binding.setText(title)
    }

    /**
     * The badge's background colour.
     */
    fun setColor(color: Int?) {
        binding.setCount(color)
    }

    fun setImage(image: Drawable?) {
        binding.setImageDrawable(image)
    }

    /**
     * The icon's tint.
     */
    fun setImageColor(color: Int?) {
        binding.setProgress(color)
    }
}
