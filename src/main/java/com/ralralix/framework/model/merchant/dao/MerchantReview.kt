/*
 * Realm-persisted merchant review built from a MerchantReviewJson plus a caller-supplied position.
 * The secondary constructor copies each field, stamps the creation time and converts each review
 * score into a UserReviewCriteria. Several nullable fields have getters that substitute 0, 0L or
 * false when unset, so reads of them never yield null even though null is what is stored.
 */
package com.ralralix.framework.model.merchant.dao

import com.ralralix.framework.model.merchant.json.MerchantReviewJson
import com.ralralix.framework.model.user.dao.UserReviewCriteria

import io.realm.RealmList
import io.realm.RealmObject

import org.joda.time.DateTime

open class MerchantReview() : RealmObject() {

    var merchantId: Int? = null

        get() {
            // An unset merchantId reads as 0; value, nbUseful, order and lastUpdated follow the
            // same pattern, and hasRecommended falls back to false.
            return field ?: 0
        }

    var date: String? = null

    var value: Int? = null

        get() {
            return field ?: 0
        }
    var nbUseful: Int? = null

        get() {
            return field ?: 0
        }
    var hasRecommended: Boolean? = null

        get() {
            return field ?: false
        }
    var order: Int? = null

        get() {
            return field ?: 0
        }

    /**
     * Unlike the other numeric fields, id starts at 0 rather than null and has no fallback getter,
     * so a null id from the JSON stays null.
     */
    var id: Int? = 0

    var lastUpdated: Long? = null

        get() {
            return field ?: 0L
        }
    var merchantUrlName: String? = null
    var status: String? = null
    var title: String? = null
    var userDisplayName: String? = null
    var userSubscribeDate: String? = null
    var userTotalReviews: String? = null
    var content: String? = null
    var userImage: String? = null
    var reviewScores: RealmList<UserReviewCriteria> = RealmList()

    constructor(igReviewJson: MerchantReviewJson, order: Int) : this() {
        id = igReviewJson.id
        this.order = order
        // Local creation time in epoch milliseconds, not a value taken from the JSON.
        this.lastUpdated = (DateTime.now()).getMillis()
        this.merchantId = igReviewJson.merchantId
        this.nbUseful = igReviewJson.nbUseful
        this.value = igReviewJson.value
        this.hasRecommended = igReviewJson.hasRecommended
        this.date = igReviewJson.date
        this.merchantUrlName = igReviewJson.merchantUrlName
        this.status = igReviewJson.status
        this.title = igReviewJson.title
        this.userDisplayName = igReviewJson.userDisplayName
        this.userSubscribeDate = igReviewJson.userSubscribeDate
        this.userTotalReviews = igReviewJson.userTotalReviews
        this.content = igReviewJson.content
        this.userImage = igReviewJson.userImage
        // A null reviewScores leaves the list empty; otherwise each entry is appended in source
        // order.
        if (igReviewJson.reviewScores != null) {
            igReviewJson.reviewScores?.let {
                for (reviewScoreJson in it) {
                    reviewScores.add(UserReviewCriteria(reviewScoreJson))
                }
            }
        }
    }
}
