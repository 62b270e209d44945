/*
 * Holds one special operation's configuration: every field is nullable and defaults to null, and
 * both dates stay unparsed strings.
 */
package com.ralralix.framework.model.configuration.json

data class ConfigurationSpecialOpJson (

  var id : Int? = null,
  var title : String? = null,
  var navbarBtn : String? = null,
  var urlName : String? = null,
  var endDate : String? = null,
  var startDate : String? = null,
  var type : String? = null,
  var isOpen : Boolean? = null

)
