package com.ralralix.framework.model.user.json

/**
 * Describes one notification with an id, title, content, an app link and its name, a date string
 * and a read flag, all nullable.
 */
data class NotificationJson(
    var id: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var appLink: String? = null,
    var appLinkName: String? = null,
    var date: String? = null,
    var read: Boolean? = null
)
