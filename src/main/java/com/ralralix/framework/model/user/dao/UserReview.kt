/*
 * Persists a user's review of a merchant in Realm, with its per-criterion scores held as
 * UserReviewCriteria. It is built from JSON, or as a blank review for a UserOperation, and
 * setReviewScore later changes one score by its type. Unset number and flag fields read back as 0,
 * 0f or false.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.UserReviewJson
import io.realm.RealmList
import io.realm.RealmObject

open class UserReview : RealmObject {
    var id : Int? = 0
    var merchantId : Int? = null
        get() = field ?: 0
    var actionId: Int? = null
        get() = field ?: 0
    var value : Int? = null
        get() = field ?: 0
    var userCom : Float? = null
        get() = field ?: 0f
    var title : String? = null
    var status : String? = null
    var content : String? = null
    var date : String? = null
    var merchantUrlName : String? = null
    var merchantName: String? = null
    var hasRecommended : Boolean? = null
        get() = field ?: false

    var refusalExplanations : RealmList<String> = RealmList()

    var reviewScores : RealmList<UserReviewCriteria> = RealmList()

    /*
     * Constructors
     */
    constructor()

    constructor(reviewJson: UserReviewJson) : this() {
        this.id = reviewJson.id
        this.merchantId = reviewJson.merchantId
        this.actionId = reviewJson.actionId
        this.value = reviewJson.value
        this.userCom = reviewJson.userCom
        this.title = reviewJson.title
        this.status = reviewJson.status
        this.content = reviewJson.content
        this.merchantUrlName = reviewJson.merchantUrlName
        this.merchantName = reviewJson.merchantName
        this.date = reviewJson.date
        this.hasRecommended = reviewJson.hasRecommended

        // A null score list adds nothing; otherwise each JSON criterion is converted and appended
        // in order.
        reviewJson.reviewScores?.let { reviewScoresJson->
            reviewScoresJson.forEach { item->
                this.reviewScores.add(UserReviewCriteria(item))
            }
        }
        this.refusalExplanations.addAll(reviewJson.refusalExplanations ?: ArrayList())
    }

    constructor(userReviewableAction: UserOperation) : this() {
        // The id is set to -1 rather than copied; the operation's id becomes actionId, and its
        // merchantId arrives as 0 when null, through its getter.
        this.id = -1
        this.actionId = userReviewableAction.id
        this.merchantId = userReviewableAction.merchantId
    }
    /*
     * Getter / Setter
     */
    // Sets the value of the first criteria whose type matches the label
    fun setReviewScore(label: String, value: Float?) {
        // Only the first criterion with that type is changed, and with no match nothing changes. A
        // null value is stored and reads back as 0f.
        for (index in 0 until reviewScores.size) {
            if (reviewScores[index]?.type == label) {
                reviewScores[index]?.value = value
                break
            }
        }
    }
}
