/*
 * Request body for adding a review of a merchant purchase; version defaults to 2 and scores to an
 * empty list.
 */
package com.ralralix.framework.model.user.request

import com.ralralix.framework.model.user.json.UserReviewCriteriaJson

data class UserAddReviewRequest(

    var version: Int = 2,
    var purchaseActionId: Int,
    var merchantId: Int,
    var title: String,
    var content: String,
    var hasRecommended: Boolean,
    var scores: List<UserReviewCriteriaJson> = mutableListOf()

)
