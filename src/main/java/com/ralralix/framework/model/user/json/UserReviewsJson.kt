/*
 * Holds a list of user reviews together with their total count.
 */
package com.ralralix.framework.model.user.json

data class UserReviewsJson(

    var total: Int? = null,
    var reviews: List<UserReviewJson>? = null

)
