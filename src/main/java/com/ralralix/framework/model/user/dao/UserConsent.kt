/*
 * UserConsent records one consent choice: an id, the consent name, whether it was granted, when,
 * and from which device. Unlike the other models here it is not a RealmObject, so it is a plain
 * holder.
 */
package com.ralralix.framework.model.user.dao

open class UserConsent {

    private var uuid: String? = null
    private var name: String? = null
    private var value: Boolean? = null
    private var createdAt: String? = null
    private var device: String? = null

    constructor()

    constructor(id: String, name: String, value: Boolean, date: String) : this() {
        this.uuid = id
        this.name = name
        this.value = value
        this.createdAt = date
        // Every consent built this way is tagged mobile; the no-argument path leaves device null
        // until setDevice is called.
        this.device = "mobile"
    }

    fun getCreatedAt(): String? {
        return createdAt
    }

    fun getDevice(): String? {
        return device
    }

    fun getName(): String? {
        return name
    }

    fun getUuid(): String? {
        return uuid
    }

    /**
     * Null reads as not granted.
     */
    fun getValue(): Boolean? {
        return value ?: false
    }

    fun setCreatedAt(createdAt: String?) {
        this.createdAt = createdAt
    }

    fun setDevice(device: String?) {
        this.device = device
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    fun setValue(value: Boolean?) {
        this.value = value
    }
}
