/*
 * One predefined selection entry: an id that defaults to 0, plus two optional names.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationPredefinedSelectionJson(
    var id: Int = 0,

    var name: String? = null,

    var urlName: String? = null
)
