/*
 * Holds a flat set of settings: numbers, flags, strings, nested objects, lists and string-keyed
 * maps of lists. ConfigurationPredefinedSelectionJson values sit in predefinedSelections, grouped
 * under string keys.
 */
package com.ralralix.framework.model.configuration.json

/**
 * Every property is a nullable var that defaults to null, so an instance can be built with no
 * arguments. Any setting never assigned stays null, and readers must handle null for each field.
 */
data class ConfigurationJson(
    var reviewMinLength: Int? = null,

    var cguWebsiteVersion: Int? = null,

    var sponsoBonus: Int? = null,

    var sponsoWelcomeBonus: Int? = null,

    var sponsoBonusSpecial: Int? = null,

    var sponsoDateSpecial: String? = null,

    var isCertificationEnabled: Boolean? = null,

    var reviewAmount: Float? = null,

    var firstPaymentMinAmount: Float? = null,

    var videos: ConfigurationVideosJson? = null,

    var version: ConfigurationVersionJson? = null,

    var partnerships: List<ConfigurationSponsorshipDeviceJson>? = null,

    var specialOpLight: List<ConfigurationSpecialOpJson>? = null,

    var specialOp: List<ConfigurationSpecialOpJson>? = null,

    var easterEggs: List<ConfigurationEasterEggJson>? = null,

    var imageServers: List<String>? = null,

    var predefinedSelections: Map<String, List<ConfigurationPredefinedSelectionJson>>? = null,

    var stickers: Map<String, List<ConfigurationStickerLevelJson>>? = null,

    var scoreLabelsBitMask: Map<Int, String>? = null
)
