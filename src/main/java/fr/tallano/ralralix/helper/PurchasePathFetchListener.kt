/*
 * Receives the Button SDK's purchase-path fetch result: a returned path is started on the
 * activity, and otherwise the error is logged and the fallback runs.
 */
package fr.tallano.ralralix.helper

import com.usebutton.sdk.purchasepath.PurchasePath
import com.usebutton.sdk.purchasepath.PurchasePathListener
import fr.tallano.ralralix.BaseAuthActivity

internal class PurchasePathFetchListener(
        private val activity: BaseAuthActivity,
        val fallback: () -> Unit
) : PurchasePathListener {

    override fun onComplete(purchasePath: PurchasePath?, e: Throwable?) {
        if (purchasePath != null) {
            // Passes itself so that a start failure reaches the same fallback.
            purchasePath.start(activity, PurchasePathStartListener(this))
        } else {
            handleFetchFailure(e, fallback)
        }
    }

}
