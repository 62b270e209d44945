/*
 * PendingPayment copies a PendingPaymentJson's id, type, status and amount into a Realm object and
 * reads them back, with id and amount defaulting to 0 when unset.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.PendingPaymentJson
import io.realm.RealmObject

open class PendingPayment : RealmObject {

    private var id: Int? = null
    private var type: String? = null
    private var status: String? = null
    private var amount: Float? = null

    /**
     * Returns 0 instead of null, though the stored field itself can still be null.
     */
    fun getId(): Int? {
        return id ?: 0
    }

    fun getType(): String? {
        return type
    }

    fun getStatus(): String? {
        return status
    }

    fun getAmount(): Float? {
        return amount ?: 0f
    }

    fun setId(id: Int?) {
        this.id = id
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setAmount(amount: Float?) {
        this.amount = amount
    }

    constructor()

    constructor(igPendingPaymentJson: PendingPaymentJson) : this() {
        id = igPendingPaymentJson.id
        type = igPendingPaymentJson.type
        status = igPendingPaymentJson.status
        // The amount is copied as is, with no conversion or default.
        amount = igPendingPaymentJson.amount
    }
}
