/*
 * Lists the kinds of user operation with their string codes; voucher payments use the hyphenated
 * "payment-voucher" code.
 */
package com.ralralix.framework.model.user.enumeration

enum class UserOperationType(val type: String) {
    TYPE_CASHBACK("cashback"),
    TYPE_BONUS("bonus"),
    TYPE_PAYMENT("payment"),
    TYPE_PAYMENT_VOUCHER("payment-voucher"),
    TYPE_SPONSORSHIP("sponsorship"),
    TYPE_REVIEW("review")
}
