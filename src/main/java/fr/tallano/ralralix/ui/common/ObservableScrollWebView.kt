package fr.tallano.ralralix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A [WebView] which reports its scroll changes to an [OnScrollChangedCallback].
 */
class ObservableScrollWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * The callback notified on each scroll change, if set.
     */
    var onScrollChangedCallback: OnScrollChangedCallback? = null

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        // super runs first, so the WebView's own scroll handling is done before the callback.
        super.onScrollChanged(x, y, oldx, oldy)
        // With no callback set, scroll changes are not reported.
        onScrollChangedCallback?.onScrolled(x, y, oldx, oldy)
    }

    interface OnScrollChangedCallback {
        fun onScrolled(x: Int, y: Int, oldx: Int, oldy: Int)
    }
}
