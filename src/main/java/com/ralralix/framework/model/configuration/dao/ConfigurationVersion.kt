/*
 * Realm-persisted version holder whose android list is filled from optional JSON.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationVersionJson
import io.realm.RealmList
import io.realm.RealmObject

open class ConfigurationVersion() : RealmObject() {
        var android: RealmList<ConfigurationAndroidVersion> = RealmList()

    constructor(json: ConfigurationVersionJson?) : this() {

        // A null json or null android list yields an empty list; otherwise each entry is wrapped
        // in a ConfigurationAndroidVersion, keeping its order.
        val androidList = json?.android ?: arrayListOf()
        androidList.forEach {
            android.add(ConfigurationAndroidVersion(it))
        }
    }
}
