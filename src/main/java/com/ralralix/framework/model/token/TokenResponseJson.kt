/*
 * Response model with one optional token string, null by default.
 */
package com.ralralix.framework.model.token

data class TokenResponseJson(
    var token: String? = null)
