/*
 * Wraps a nullable list of Android version entries, null until set.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationVersionJson(

  var android: List<ConfigurationAndroidVersionJson>? = null

)
