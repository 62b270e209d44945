/*
 * Godson holds one record per email, filled from a GodsonJson and read back through getters. Realm
 * stores it keyed by email, and the amount is turned into a Float on the way in.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.GodsonJson
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Godson : RealmObject {

    /**
     * Realm's primary key, so at most one stored Godson exists per email value.
     */
    @PrimaryKey
    private var email: String? = null
    private var date: String? = null
    private var amount: Float? = null
    private var status: String? = null

    fun getEmail(): String? {
        return email
    }

    fun getDate(): String? {
        return date
    }

    /**
     * A missing amount reads as 0f, so callers never see null here.
     */
    fun getAmount(): Float? {
        return amount ?: 0f
    }

    fun getStatus(): String? {
        return status
    }

    fun setAmount(amount: Float?) {
        this.amount = amount
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    constructor()

    constructor(godsonJson: GodsonJson) : this() {
        this.email = godsonJson.email
        this.date = godsonJson.date
        val amount = godsonJson.amount
        this.amount = if (amount != null) amount.toFloat() else 0.0f
        this.status = godsonJson.status
    }
}
