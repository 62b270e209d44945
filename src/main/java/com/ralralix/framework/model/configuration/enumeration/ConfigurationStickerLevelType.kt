/*
 * Lists the sticker level categories, each paired with the string stored as a sticker level's
 * type.
 */
package com.ralralix.framework.model.configuration.enumeration

enum class ConfigurationStickerLevelType(val type: String) {
    PURCHASES("purchases"),
    EARNINGS("earnings"),
    PAYMENTS("payments"),
    SPONSORSHIP("sponsorship"),
    REVIEWS("reviews"),
    ADDONS("addons"),
    APPLICATION("application")
}
