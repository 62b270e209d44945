/*
 * Holds a serializable, flattened copy of one user operation, filled from the UserOperation DAO by
 * the secondary constructor. That constructor first runs the no-arg primary constructor so all
 * fields start at their defaults, then overwrites every one from the source, converting the nested
 * review through UserReviewJson.
 */
package com.ralralix.framework.model.user.json

import com.ralralix.framework.model.user.dao.UserOperation
import java.io.Serializable

data class UserOperationJson(
        var id: Int? = null,
        var date: String? = null,
        var type: String? = null,
        var status: String? = null,
        var title: String? = null,
        var value: Float? = null,
        var orderNumber: String? = null,
        var availableTypes: List<String>? = mutableListOf(),
        var availableStatuses: List<String>? = mutableListOf(),
        var merchantId: Int? = null,
        var canReview: Boolean? = null,
        var review: UserReviewJson? = null
) : Serializable {
    constructor(userOperation: UserOperation) : this() {
        id = userOperation.id
        date = userOperation.date
        type = userOperation.type
        status = userOperation.status
        title = userOperation.title
        value = userOperation.value
        orderNumber = userOperation.orderNumber
        // map builds a new list, so later changes to this object's lists don't reach the source's
        // lists.
        availableTypes = userOperation.availableTypes.map { it }
        availableStatuses = userOperation.availableStatuses.map { it }
        merchantId = userOperation.merchantId
        canReview = userOperation.canReview
        // A null review stays null rather than becoming an empty UserReviewJson.
        review = userOperation.review?.let { UserReviewJson(it) }

    }
}
