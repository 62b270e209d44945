/*
 * Persists one review criterion in Realm as a type and a score, set directly or from JSON; a
 * missing score reads back as 0f through the getter.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.UserReviewCriteriaJson
import io.realm.RealmObject

open class UserReviewCriteria : RealmObject {
    var type : String? = null
    var value : Float? = null
        get() = field ?: 0f

    /*
     * Constructors
     */
    constructor()

    constructor(type: String, value: Float?) : this() {
        this.type = type
        this.value = value
    }

    constructor(criteriaJson: UserReviewCriteriaJson) : this() {
        this.type = criteriaJson.type
        this.value = criteriaJson.value
    }
}
