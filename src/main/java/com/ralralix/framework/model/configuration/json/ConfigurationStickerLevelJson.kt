/*
 * Holds a sticker type, level and trigger, all nullable and null by default.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationStickerLevelJson(

  var type: String? = null,
  var level: Int? = null,
  var trigger: Int? = null

)
