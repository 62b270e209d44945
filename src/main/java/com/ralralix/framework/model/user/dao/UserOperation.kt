/*
 * Persists a user operation in Realm, built either from its JSON model or from a
 * UserLastReviewable. Nullable number and flag fields read back as 0, 0f or false through their
 * getters, so callers see defaults even when nothing was set.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.UserOperationJson
import io.realm.RealmList
import io.realm.RealmObject

open class UserOperation : RealmObject {

    var id : Int? = 0
    var date : String? = null
    var type : String? = null
    var status : String? = null
    var title : String? = null
    var value : Float? = null
        get() = field ?: 0f
    var orderNumber : String? = null

    var availableTypes : RealmList<String> = RealmList()
    var availableStatuses : RealmList<String> = RealmList()

    var canReview : Boolean? = false
        get() = field ?: false

    var review: UserReview? = null

    var merchantId: Int? = null
        get() = field ?: 0

    /*
     * Constructors
     */
    constructor()

    constructor(userOperationJson: UserOperationJson) : this() {
        id = userOperationJson.id
        date = userOperationJson.date
        type = userOperationJson.type
        status = userOperationJson.status
        title = userOperationJson.title
        value = userOperationJson.value
        orderNumber = userOperationJson.orderNumber
        // Both lists start empty, so the JSON entries are appended to empty lists, and a null JSON
        // list leaves its list empty.
        availableTypes = RealmList()
        availableTypes.addAll(userOperationJson.availableTypes ?: ArrayList())
        availableStatuses.addAll(userOperationJson.availableStatuses ?: ArrayList())
        merchantId = userOperationJson.merchantId
        canReview = userOperationJson.canReview
        review = userOperationJson.review?.let { UserReview(it) }

    }

    /**
     * Only id, date, title and merchantId are copied; type, status and review stay null and
     * canReview reads false.
     */
    constructor(userLastReviewable: UserLastReviewable) : this() {
        id = userLastReviewable.getId()
        date = userLastReviewable.getDate()
        title = userLastReviewable.getTitle()
        merchantId = userLastReviewable.getMerchantId()
    }

}
