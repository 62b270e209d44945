/*
 * UserLastReviewable holds one reviewable item, with id, title, date and merchant id, copied from
 * a UserLastReviewableJson into a Realm object.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.UserLastReviewableJson
import io.realm.RealmObject

open class UserLastReviewable : RealmObject {

    private var id: Int? = null
    private var title: String? = null
    private var date: String? = null
    private var merchantId: Int? = null

    fun getDate(): String? {
        return date
    }

    fun getId(): Int? {
        return id
    }

    fun getMerchantId(): Int? {
        // An unset merchant id reads as 0, while getId returns the stored value, null included.
        return merchantId ?: 0
    }

    fun getTitle(): String? {
        return title
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun setId(id: Int?) {
        this.id = id
    }

    fun setMerchantId(merchantId: Int?) {
        this.merchantId = merchantId
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Realm needs this constructor; id starts at 0, and the JSON constructor then replaces it with
     * the JSON value.
     */
    constructor() {
        id = 0
    }

    constructor(userLastReviewableJson: UserLastReviewableJson) : this() {
        id = userLastReviewableJson.id
        date = userLastReviewableJson.date
        title = userLastReviewableJson.title
        merchantId = userLastReviewableJson.merchantId
    }
}
