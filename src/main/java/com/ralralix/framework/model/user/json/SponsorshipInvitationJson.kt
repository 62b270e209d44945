/*
 * Holds one invitation's nullable relaunch flag, date string and email address.
 */
package com.ralralix.framework.model.user.json

data class SponsorshipInvitationJson (
    var canRelaunch: Boolean? = null,
    var date: String? = null,
    var email: String? = null
)
