package com.ralralix.framework

object AppConstants {
    /** Data-binding id of the `model`/`item` variable that every list-item layout declares. */
    const val modelVariableId = 1
}
