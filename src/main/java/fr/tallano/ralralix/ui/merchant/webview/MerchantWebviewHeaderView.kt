/*
 * Header bar for a merchant web view. It inflates its own layout into itself when built, then lets
 * the host wire the close and reload buttons to one listener, show or hide the safe-URL icon, and
 * set the shown address text.
 */
package fr.tallano.ralralix.ui.merchant.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.tallano.ralralix.R
import fr.tallano.ralralix.ViewIds

class MerchantWebviewHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_merchant_webview_header, this, true)
    }

    /**
     * Both buttons get the same listener, so that listener has to tell them apart, for example by
     * the clicked view's id.
     */
    fun setClickListeners(clickListener: View.OnClickListener) {
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener(clickListener)
        findViewById<ImageView>(ViewIds.reloadButton).setOnClickListener(clickListener)
    }

    fun setSafeUrlVisibility(visibility: Int) {
        findViewById<ImageView>(ViewIds.safeUrl).visibility = visibility
    }

    fun setUrl(url: String) {
        findViewById<TextView>(ViewIds.urlTextView).text = url
    }
}
