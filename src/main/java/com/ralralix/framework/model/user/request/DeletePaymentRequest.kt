/*
 * Carries the id of a payment to delete together with a password.
 */
package com.ralralix.framework.model.user.request

class DeletePaymentRequest(
    val id: String,
    val password: String
)
