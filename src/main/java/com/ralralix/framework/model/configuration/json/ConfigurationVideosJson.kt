/*
 * Holds a single nullable spi string, which defaults to null.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationVideosJson (

  var spi : String? = null

)
