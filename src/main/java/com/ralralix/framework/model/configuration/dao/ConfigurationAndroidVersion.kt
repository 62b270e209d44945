/*
 * Stores a minimum Android API and version code from configuration JSON in Realm.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationAndroidVersionJson
import io.realm.RealmObject

open class ConfigurationAndroidVersion : RealmObject {

    var minApi: String? = null
    var versionCode: Int? = null
        get() = field ?: 0

    constructor() : super()

    constructor(androidVersionJson: ConfigurationAndroidVersionJson) {
        // A missing or non-numeric code becomes null, and the getter reads that as 0, so "12a"
        // gives 0.
        versionCode = androidVersionJson.version_code?.toIntOrNull()
        minApi = androidVersionJson.min_api
    }

    constructor(versionCode: Int?, minApi: String?) {
        this.versionCode = versionCode
        this.minApi = minApi
    }
}
