/*
 * Holds two optional lists of integer ids, both null by default.
 */
package com.ralralix.framework.model.user.json

data class UserFavoriteJson (
    var merchantIds: List<Int>? = null,
    var similarIds: List<Int>? = null
)
