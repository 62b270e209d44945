package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.NotificationJson
import io.realm.RealmObject

open class Notification : RealmObject {

    private var id: Int? = null
    private var title: String? = null
    private var content: String? = null
    private var appLink: String? = null
    private var appLinkName: String? = null
    private var date: String? = null
    private var isRead: Boolean? = null

    fun getId(): Int? {
        return id
    }

    fun getTitle(): String? {
        return title
    }

    fun getContent(): String? {
        return content
    }

    fun getDate(): String? {
        return date
    }

    fun getAppLink(): String? {
        return appLink
    }

    fun getAppLinkName(): String? {
        return appLinkName
    }

    fun setId(id: Int?) {
        this.id = id
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun setAppLink(appLink: String?) {
        this.appLink = appLink
    }

    fun setAppLinkName(appLinkName: String?) {
        this.appLinkName = appLinkName
    }

    fun setDate(date: String?) {
        this.date = date
    }

    /**
     * Null read state counts as unread.
     */
    fun isRead(): Boolean? {
        return isRead ?: false
    }

    fun setRead(read: Boolean?) {
        isRead = read
    }

    /**
     * Realm needs this no-argument constructor; it starts id at 0 rather than null.
     */
    constructor() {
        id = 0
    }

    constructor(notificationJson: NotificationJson) : this() {
        this.id = notificationJson.id
        this.title = notificationJson.title
        setContent(notificationJson.content)
        val appLink = notificationJson.appLink
        this.appLink = appLink?.replace("igcashback://", "ralralix://")
        this.appLinkName = notificationJson.appLinkName
        date = notificationJson.date
        isRead = notificationJson.read
    }

    /**
     * The id alone, as equals compares it, so marking a notification read or updating its text
     * keeps its hash.
     */
    override fun hashCode(): Int {
        return id ?: 0
    }

    /**
     * Two notifications match when their ids match, both null included; any other type falls back
     * to the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Notification) {
            this.id == other.id
        } else {
            super.equals(other)
        }
    }
}
