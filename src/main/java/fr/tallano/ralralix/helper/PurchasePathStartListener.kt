/*
 * Handles the result of starting a purchase path: an error is logged and triggers the owning fetch
 * listener's fallback, while success does nothing.
 */
package fr.tallano.ralralix.helper

import app.log.Logs
import com.usebutton.sdk.purchasepath.PurchasePath

internal class PurchasePathStartListener(private val owner: PurchasePathFetchListener) : PurchasePath.Listener {
    override fun onStartResult(e: Throwable?) {
        if (e != null) {
            Logs.error("Can't start path", e)
            owner.fallback()
        }
    }
}
