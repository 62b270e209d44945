/*
 * Holds a user record as a flat set of optional properties: counters, text values, balances,
 * flags, id lists, a string-to-int map and nested record objects. Every property is a nullable var
 * defaulting to null, so an absent value stays null rather than zero or false, and callers must
 * null-check before using any of them.
 */
package com.ralralix.framework.model.user.json

/**
 * Because every constructor parameter has a default, the JVM class also gets a no-argument
 * constructor, and any field can be set after creation. The generated equals, hashCode, toString
 * and copy cover all properties; copy is shallow, so copied instances share the same list and map
 * objects.
 */
data class UserJson(
        var id: Int? = null,
        var nbNotifications: Int? = null,
        var nbValidatedCashbackActions: Int? = null,
        var nbPaymentsDone: Int? = null,
        var nbValidatedMobileActions: Int? = null,
        var nbValidatedAddonsActions: Int? = null,
        var optinNotificationsMobile: Int? = null,
        var nbActiveGodchildren: Int? = null,
        var nbGodchildren: Int? = null,
        var nbValidatedReviews: Int? = null,
        var premiumSponsoBonus: Int? = null,
        var cguVersion: Int? = null,
        var login: String? = null,
        var epi: String? = null,
        var email: String? = null,
        var image: String? = null,
        var status: String? = null,
        var displayName: String? = null,
        var emailToValidate: String? = null,
        var premiumRemDate: String? = null,
        var canHavePayment: String? = null,
        //Float fields
        var balanceTotal: Float? = null,
        var balanceReviews: Float? = null,
        var balanceSponsorship: Float? = null,
        var balancePending: Float? = null,
        var balanceValidated: Float? = null,
        var balanceSubscriptionValidated: Float? = null,
        //Boolean fields
        var isEmailValidated: Boolean? = null,
        var isCertified: Boolean? = null,
        var isCertifiedBypass: Boolean? = null,
        var isPremium: Boolean? = null,
        var isActivated: Boolean? = null,
        var shouldReviewApp: Boolean? = null,
        var favorites: List<Int>? = null,
        var wishes: List<Int>? = null,
        var stickers: Map<String, Int>? = null,
        var civility: UserCivilityJson? = null,
        var pendingPayment: PendingPaymentJson? = null,
        var lastOperations: List<UserOperationJson>? = null,
        var lastGodsons: List<GodsonJson>? = null,
        var lastGodsonsInvitations: List<SponsorshipInvitationJson>? = null,
        var lastReviewableActions: List<UserLastReviewableJson>? = null
)
