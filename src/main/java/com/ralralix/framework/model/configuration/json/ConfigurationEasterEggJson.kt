/*
 * Holds an easter egg's JSON fields, all nullable and null by default, with the dates kept as
 * strings.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationEasterEggJson(
    var id: String? = null,
    var name: String? = null,
    var dateStart: String? = null,
    var dateEnd: String? = null,
    var type: String? = null,
    var animation: String? = null,
    var callback: String? = null,
    var rules: String? = null,
    var screen: String? = null,
    var backgroundColor: String? = null,
    var isOnlyLogged: Boolean? = null
)
