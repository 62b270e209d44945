/*
 * Pairs a device model with a referrer string, both null when absent.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationSponsorshipDeviceJson (

  var model: String? = null,
  var referrer: String? = null

)
