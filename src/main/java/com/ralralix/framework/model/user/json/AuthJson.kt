package com.ralralix.framework.model.user.json

/**
 * Holds an authentication token and a toolbar key; both are nullable and default to null.
 */
data class AuthJson(var token: String? = null, var toolbarKey: String? = null)
