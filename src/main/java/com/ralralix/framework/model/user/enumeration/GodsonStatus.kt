/*
 * Pairs each godson status, pending or accepted, with its lowercase string form.
 */
package com.ralralix.framework.model.user.enumeration

enum class GodsonStatus(val type: CharSequence) {
    STATUS_PENDING("pending"),
    STATUS_ACCEPTED("accepted")
}
