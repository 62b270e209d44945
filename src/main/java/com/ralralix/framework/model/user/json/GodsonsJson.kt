package com.ralralix.framework.model.user.json

/**
 * Wraps a list of godchild entries with a total count; both may be null.
 */
data class GodsonsJson(
    var total: Int? = null,
    var godchildren: List<GodsonJson>? = null
)
