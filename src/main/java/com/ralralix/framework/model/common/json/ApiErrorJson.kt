/*
 * Carries an error code that defaults to 0 and an optional map of message strings.
 */
package com.ralralix.framework.model.common.json

data class ApiErrorJson(
    var code: Int = 0,
    var message: Map<String, String>? = null
)
