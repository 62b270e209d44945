/*
 * Lists the states of a user operation, each paired with a lowercase string value.
 */
package com.ralralix.framework.model.user.enumeration

enum class UserOperationStatus(val type: String) {
    STATUS_DENIED("denied"),
    STATUS_ACCEPTED("accepted"),
    STATUS_PENDING("pending"),
    STATUS_REFUNDED("refunded")
}
