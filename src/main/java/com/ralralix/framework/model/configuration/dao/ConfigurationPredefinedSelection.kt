/*
 * Realm-persisted predefined selection built from a JSON entry plus the screen it is attached to.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationPredefinedSelectionJson
import io.realm.RealmObject

open class ConfigurationPredefinedSelection() : RealmObject() {
        /**
         * Starts at 0, then takes whatever id the JSON carries, null included.
         */
        var id: Int? = 0
        var screen: String? = null
        var name: String? = null
        var urlName: String? = null

    /**
     * The screen comes from the caller, not from the JSON.
     */
    constructor(jsonPredefinedSelection: ConfigurationPredefinedSelectionJson, screen: String) : this() {
        id = jsonPredefinedSelection.id
        name = jsonPredefinedSelection.name
        urlName = jsonPredefinedSelection.urlName
        this.screen = screen
    }
}
