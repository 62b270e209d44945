package fr.tallano.ralralix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

/**
 * An [AppCompatImageView] which displays the image of the merchant set with [setMerchantId].
 */
class MerchantImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Keeps the image's aspect ratio when only the height is fixed.
        adjustViewBounds = true
        // The 60 is in pixels, as LayoutParams sizes always are.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 60)
    }

    /**
     * Sets a merchant ID to the view; the image is loaded in a posted runnable.
     *
     * @param merchantId: The ID of the merchant to load onto the view.
     */
    fun setMerchantId(merchantId: Int?) {
        // Posting moves the loading out of the caller, onto the view's message queue.
        post(MerchantImageLoader(this, merchantId))
    }
}
