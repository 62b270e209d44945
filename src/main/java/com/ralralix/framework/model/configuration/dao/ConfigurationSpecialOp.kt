/*
 * Realm-persisted special operation, built either from its JSON form or by copying another
 * instance, with its categories kept in a Realm list.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.configuration.json.ConfigurationSpecialOpJson
import io.realm.RealmList
import io.realm.RealmObject

open class ConfigurationSpecialOp() : RealmObject() {
        var id: Int? = null
        var title: String? = null
        var urlName: String? = null
        var endDate: String? = null
        var startDate: String? = null
        var type: String? = null
        /**
         * Reads false when unset; the JSON constructor never sets it, so operations built from
         * JSON read false.
         */
        var isLightOp: Boolean? = null
                get() = field ?: false
        var isOpen: Boolean? = null
        var navbarBtn: String? = null
        /**
         * Starts empty and neither constructor fills it.
         */
        var categories: RealmList<Category> = RealmList()

    constructor(opJson: ConfigurationSpecialOpJson) : this() {
        id = opJson.id
        title = opJson.title
        urlName = opJson.urlName
        endDate = opJson.endDate
        startDate = opJson.startDate
        type = opJson.type
        navbarBtn = opJson.navbarBtn
        isOpen = opJson.isOpen
    }

    /**
     * Copies the scalar fields except isOpen, so the copy has isOpen null and an empty category
     * list.
     */
    constructor(op: ConfigurationSpecialOp) : this() {
        id = op.id
        title = op.title
        urlName = op.urlName
        endDate = op.endDate
        startDate = op.startDate
        type = op.type
        isLightOp = op.isLightOp
        navbarBtn = op.navbarBtn
    }
}
