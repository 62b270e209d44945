/*
 * Maps each category kind to the lowercase, hyphenated string held in its type.
 */
package com.ralralix.framework.model.category.enumeration

enum class CategoryType(val type: String) {
    STANDARD("standard"),
    SPECIAL_OPERATION("special-operation"),
    LIGHT_OPERATION("light-operation")
}
