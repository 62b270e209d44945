/*
 * Realm-persisted easter egg record built from its JSON counterpart, copying each field one-to-one
 * into nullable strings and a logged-only flag.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationEasterEggJson
import io.realm.RealmObject

open class ConfigurationEasterEgg() : RealmObject() {
        var id: String? = null
        var name: String? = null
        var dateStart: String? = null
        var dateEnd: String? = null
        var type: String? = null
        var screen: String? = null
        var animationUrl: String? = null
        var callBack: String? = null
        var rules: String? = null
        var backgroundColor: String? = null
        /**
         * Reads false when unset, so a null from the JSON never reaches callers.
         */
        var isHasToBeLogged: Boolean? = null
                get() = field ?: false
        var animation: String? = null

    constructor(json: ConfigurationEasterEggJson) : this() {
        id = json.id
        name = json.name
        dateStart = json.dateStart
        dateEnd = json.dateEnd
        type = json.type
        // The JSON animation value goes into animationUrl; this constructor leaves the animation
        // field null.
        animationUrl = json.animation
        backgroundColor = json.backgroundColor
        callBack = json.callback
        rules = json.rules
        screen = json.screen
        isHasToBeLogged = json.isOnlyLogged
    }
}
