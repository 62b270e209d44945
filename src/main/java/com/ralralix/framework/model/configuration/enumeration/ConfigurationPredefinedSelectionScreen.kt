/*
 * Lists the preset selection screens, each with its string identifier.
 */
package com.ralralix.framework.model.configuration.enumeration

enum class ConfigurationPredefinedSelectionScreen(val screen: String) {
    CATEGORIES("categories"),
    SEARCH("search"),
    HOW_TO("how-to")
}
