/*
 * Derives an id from a notification's app link by taking the last group matched by the router's
 * merchant regex, or null when there is no link or no match.
 */
package fr.tallano.ralralix.extension

import com.ralralix.framework.model.user.dao.Notification
import fr.tallano.ralralix.manager.DeepLinkRouter

@Suppress("unused")
val Notification.notificationId : Int?
  get() = this.getAppLink()?.let {
    DeepLinkRouter.merchantIdRegex.find(it)?.groupValues?.lastOrNull()?.toInt()
  }
