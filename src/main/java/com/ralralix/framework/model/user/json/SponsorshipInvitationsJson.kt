/*
 * Pairs a nullable total count with a nullable invitation list; nothing ties total to the list's
 * size.
 */
package com.ralralix.framework.model.user.json

data class SponsorshipInvitationsJson (
    var total: Int? = null,
    var invitations: List<SponsorshipInvitationJson>? = null
)
