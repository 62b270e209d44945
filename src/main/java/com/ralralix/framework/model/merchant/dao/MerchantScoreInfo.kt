/*
 * Realm-persisted type/value pair copied from a MerchantScoreInfoJson; both getters return 0 when
 * the stored value is null, so callers never see null.
 */
package com.ralralix.framework.model.merchant.dao

import com.ralralix.framework.model.merchant.json.MerchantScoreInfoJson

import io.realm.RealmObject

open class MerchantScoreInfo() : RealmObject() {

    var type: Int? = null

        get() {
            return field ?: 0
        }
    var value: Int? = null

        get() {
            return field ?: 0
        }

    constructor(scoreInfoJson: MerchantScoreInfoJson) : this() {
        this.type = scoreInfoJson.type
        this.value = scoreInfoJson.value
    }
}
