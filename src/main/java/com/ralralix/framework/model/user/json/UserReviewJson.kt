/*
 * Holds a serializable copy of a user review, filled from the UserReview DAO by the secondary
 * constructor, which UserOperationJson also calls for an operation's nested review. After the
 * no-arg primary constructor sets the defaults, every field is overwritten from the source, and
 * each review score is converted to a UserReviewCriteriaJson.
 */
package com.ralralix.framework.model.user.json

import com.ralralix.framework.model.user.dao.UserReview
import java.io.Serializable

data class UserReviewJson(
        var id: Int? = null,
        var merchantId: Int? = null,
        var actionId: Int? = null,
        var value: Int? = null,
        var userCom: Float? = null,
        var hasRecommended: Boolean? = null,
        var title: String? = null,
        var content: String? = null,
        var status: String? = null,
        var date: String? = null,
        var merchantUrlName: String? = null,
        var merchantName: String? = null,
        var refusalExplanations: List<String>? = mutableListOf(),
        var reviewScores: List<UserReviewCriteriaJson>? = mutableListOf()
) : Serializable {
    constructor(review: UserReview) : this() {

        id = review.id
        merchantId = review.merchantId
        actionId = review.actionId
        value = review.value
        userCom = review.userCom
        title = review.title
        content = review.content
        status = review.status
        date = review.date
        merchantUrlName = review.merchantUrlName
        merchantName = review.merchantName
        hasRecommended = review.hasRecommended
        // map returns a new list instead of sharing the source's list.
        refusalExplanations = review.refusalExplanations.map { it }
        // Makes one UserReviewCriteriaJson per score, in the same order; an empty source list
        // gives an empty list.
        reviewScores = review.reviewScores.map { UserReviewCriteriaJson(it) }

    }
}
