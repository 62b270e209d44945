/*
 * Names the two payment types, transfer and voucher, each with its string form.
 */
package com.ralralix.framework.model.user.enumeration

enum class PaymentType(val type: CharSequence) {
    TRANSFER("transfer"),
    VOUCHER("voucher")
}
