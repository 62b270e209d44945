@file:JvmName("MerchantLinkHelper")

package fr.tallano.ralralix.helper

import android.content.Intent
import android.net.Uri
import app.log.Logs
import com.usebutton.sdk.Button
import com.usebutton.sdk.purchasepath.PurchasePathRequest
import fr.tallano.ralralix.BaseAuthActivity

fun handleFetchFailure(e: Throwable?, fallback: () -> Unit) {
    logFetchFailure(e, fallback)
}

private fun logFetchFailure(e: Throwable?, fallback: () -> Unit) {
    Logs.error("Can't fetch path", e)
    // The fallback runs after logging, even when e is null.
    fallback()
}

/**
 * check if specific [packageName] is installed
 */
fun BaseAuthActivity.isAppInstalled(packageName: String): Boolean {
    val packageManager = this.packageManager
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    // A package counts as installed only if it has a launch intent.
    return intent != null
}

/**
 * Open the [packageName] based on [applink]
 * or execute [fallback] if app not found
 */
fun BaseAuthActivity.openAppOrFallback(packageName: String,
                                       applink: String,
                                       fallback: () -> Unit) {
    val packageManager = this.packageManager
    val appIntent = packageManager.getLaunchIntentForPackage(packageName)
    if (appIntent != null) {
        // The launch intent becomes a VIEW of the applink, so the installed app opens that link
        // instead of its main screen.
        appIntent.action = Intent.ACTION_VIEW
        appIntent.data = Uri.parse(applink)
        startActivity(appIntent)
    } else {
        fallback()
    }
}

/**
 * Use the [Button] SDK to open the purchase path of [merchantDomain]
 * or execute [fallback] on error
 */
fun BaseAuthActivity.fetchPurchasePath(merchantDomain: String,
                                       fallback: () -> Unit) {
    // The fetch is asynchronous, so the fallback may run later from the fetch or start listener.
    val request = PurchasePathRequest(merchantDomain)
    Button.purchasePath()
            .fetch(request, PurchasePathFetchListener(this, fallback))
}
