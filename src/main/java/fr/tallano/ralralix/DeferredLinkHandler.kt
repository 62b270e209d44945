package fr.tallano.ralralix

import com.facebook.applinks.AppLinkData
import fr.tallano.ralralix.manager.DeepLinkRouter

/**
 * Receives the deferred app link of an install (Facebook), on a background thread. Before startup
 * has completed the link is kept as the pending URL, opened when startup completes; after, it is
 * opened at once.
 */
internal class DeferredLinkHandler(private val owner: SingleActivity) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val link = appLinkData?.targetUri?.toString() ?: return
        owner.runOnUiThread {
            // isReady() tells whether startup has completed.
            if (owner.isReady()) {
                DeepLinkRouter.routeLink(link, owner)
            } else {
                owner.setPendingUrl(link)
            }
        }
    }
}
