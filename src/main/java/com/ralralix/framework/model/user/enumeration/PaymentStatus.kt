/*
 * Lists the payment action states; the paymentStatus extension in UserExtension picks one for each
 * user.
 */
package com.ralralix.framework.model.user.enumeration

enum class PaymentStatus(val type: CharSequence) {
    FIRST("first"),
    ASK("ask"),
    CANCEL("cancel"),
    NO("no")
}
