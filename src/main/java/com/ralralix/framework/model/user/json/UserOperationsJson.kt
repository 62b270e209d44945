/*
 * Pairs a total count with a list of converted user operations.
 */
package com.ralralix.framework.model.user.json

data class UserOperationsJson(
        var total: Int? = null,
        var operations: List<UserOperationJson>? = null
)
