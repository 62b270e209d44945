/*
 * Request body for updating an existing review; unlike the add request, every field, version
 * included, has no default.
 */
package com.ralralix.framework.model.user.request

import com.ralralix.framework.model.user.json.UserReviewCriteriaJson

class UserUpdateReviewRequest(

    var version: Int,
    var reviewId: Int,
    var hasRecommended: Boolean,
    var title: String,
    var content: String,
    var scores: List<UserReviewCriteriaJson>

)
