/*
 * Serializable type and value pair for one review criterion, copied from the UserReviewCriteria
 * DAO.
 */
package com.ralralix.framework.model.user.json

import com.ralralix.framework.model.user.dao.UserReviewCriteria
import java.io.Serializable

class UserReviewCriteriaJson(
        var type: String?,
        var value : Float?
) : Serializable {
     constructor(criteria: UserReviewCriteria) : this(criteria.type, criteria.value)
}
