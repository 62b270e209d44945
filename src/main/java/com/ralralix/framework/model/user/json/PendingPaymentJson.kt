package com.ralralix.framework.model.user.json

/**
 * Describes a pending payment with an id, type and status strings, and a Float amount, all
 * nullable.
 */
data class PendingPaymentJson(
    var id: Int? = null,
    var type: String? = null,
    var status: String? = null,
    var amount: Float? = null
)
