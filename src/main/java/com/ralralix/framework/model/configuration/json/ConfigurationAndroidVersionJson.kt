/*
 * Holds one Android version entry as two nullable strings.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationAndroidVersionJson(
    var version_code: String? = null,
    var min_api: String? = null)
