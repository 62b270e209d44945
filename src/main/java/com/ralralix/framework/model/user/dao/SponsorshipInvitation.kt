/*
 * SponsorshipInvitation keeps one invitation per email, built from a SponsorshipInvitationJson,
 * with a relaunch flag that reads as false when not set.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.SponsorshipInvitationJson
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SponsorshipInvitation : RealmObject {

    /**
     * Realm's primary key, so a second invitation with the same email is not kept as a separate
     * record.
     */
    @PrimaryKey
    private var email: String? = null
    private var date: String? = null
    private var canRelaunch: Boolean? = null

    fun getEmail(): String? {
        return email
    }

    fun getDate(): String? {
        return date
    }

    /**
     * Null counts as not relaunchable.
     */
    fun getCanRelaunch(): Boolean? {
        return canRelaunch ?: false
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setCanRelaunch(canRelaunch: Boolean?) {
        this.canRelaunch = canRelaunch
    }

    constructor(json: SponsorshipInvitationJson) : this() {
        this.canRelaunch = json.canRelaunch
        this.date = json.date
        this.email = json.email
    }

    constructor()
}
