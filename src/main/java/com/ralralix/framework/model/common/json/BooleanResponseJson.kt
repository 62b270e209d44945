/*
 * Wraps one status flag, which stays null unless a value is given.
 */
package com.ralralix.framework.model.common.json

class BooleanResponseJson(
    var status: Boolean? = null
)
