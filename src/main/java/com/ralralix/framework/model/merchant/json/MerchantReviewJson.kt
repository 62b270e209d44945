package com.ralralix.framework.model.merchant.json

import com.ralralix.framework.model.user.json.UserReviewCriteriaJson

/**
 * Holds one user review of a merchant, with the author's display details and per-criterion scores.
 * It is a plain class, not a data class, so equality is identity. Date and userTotalReviews stay
 * strings, and every field is nullable with a null default, so absent keys leave nulls.
 */
class MerchantReviewJson(var id: Int? = null,
                         var merchantId: Int? = null,
                         var nbUseful: Int? = null,
                         var value: Int? = null,
                         var hasRecommended: Boolean? = null,
                         var date: String? = null,
                         var merchantUrlName: String? = null,
                         var status: String? = null,
                         var title: String? = null,
                         var userDisplayName: String? = null,
                         var userSubscribeDate: String? = null,
                         var userTotalReviews: String? = null,
                         var content: String? = null,
                         var userImage: String? = null,
                         var reviewScores: List<UserReviewCriteriaJson>? = null)
