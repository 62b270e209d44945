/*
 * Maps locale constants to lowercase codes, with OTHER carrying "und" instead of a two-letter
 * code.
 */
package com.ralralix.framework.model.common.enumeration

enum class LocaleValue(val value: String) {
    FR("fr"),
    DE("de"),
    OTHER("und")
}
