/*
 * Maps each payment-eligibility state to a lowercase string that is matched against the user's
 * value in the paymentStatus extension.
 */
package com.ralralix.framework.model.user.enumeration

enum class CanHavePayment(val type: CharSequence) {
    CAN("can"),
    CANNOT("cannot"),
    CAN_BUT_HAS_NO_BIRTHDATE("canButNoBirthdate")
}
