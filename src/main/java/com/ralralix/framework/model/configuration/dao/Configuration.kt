/*
 * Turns a parsed ConfigurationJson into a configuration record stored with Realm. The JSON
 * constructor first runs the no-argument one so that every list exists. It then copies the plain
 * settings and flattens the keyed maps into lists whose entries carry their map key. Last, it
 * sorts the special operations into current and upcoming groups. The nullable number and boolean
 * settings read back as 0, 0f or false when unset.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationJson
import io.realm.RealmList
import io.realm.RealmObject
import java.util.ArrayList
import java.util.HashMap

open class Configuration : RealmObject {

    /**
     * Always set to 1 by the JSON constructor, so every configuration built from JSON gets the
     * same id.
     */
    var id: Int = 0

    var reviewMinLength: Int? = null
        set(reviewMinLength) {
            field = reviewMinLength
        }
    var reviewAmount: Float? = null
        get() = field ?: 0f
    var version: ConfigurationVersion? = null
    var sponsoBonus: Int? = null
        get() = field ?: 0
    var sponsoBonusSpecial: Int? = null
        get() = field ?: 0
    var sponsoDateSpecial: String? = null
    var sponsoWelcomeBonus: Int? = null
        get() = field ?: 0
    var termsVersion: Int? = null
        get() = field ?: 0
    var firstPaymentMinAmount: Float? = null
        get() = field ?: 0f
    var isCertificationEnabled: Boolean? = null
        get() = field ?: false

    var predefinedSelections: RealmList<ConfigurationPredefinedSelection>
    var stickers: RealmList<ConfigurationStickerLevel>
    var videosUrl: RealmList<String>
    var imageServers: RealmList<String>
    var scoreLabelsBitMask: RealmList<ConfigurationScoreLabelBit>

    var specialOp: ConfigurationSpecialOp? = null
    var specialOpsToCome: RealmList<ConfigurationSpecialOp>
    var specialOpLight: RealmList<ConfigurationSpecialOp>
    var easterEggs: RealmList<ConfigurationEasterEgg>
    var partnerships: RealmList<ConfigurationSponsorshipDevice>

    /**
     * Realm needs a no-argument constructor. This one also creates all nine lists, so the JSON
     * constructor, which delegates here, can add to them at once.
     */
    constructor() {
        predefinedSelections = RealmList()
        stickers = RealmList()
        imageServers = RealmList()
        videosUrl = RealmList()
        scoreLabelsBitMask = RealmList()
        easterEggs = RealmList()
        partnerships = RealmList()
        specialOpLight = RealmList()
        specialOpsToCome = RealmList()
    }

    constructor(jsonConfig: ConfigurationJson) : this() {

        id = 1
        reviewMinLength = jsonConfig.reviewMinLength
        reviewAmount = jsonConfig.reviewAmount
        sponsoBonus = jsonConfig.sponsoBonus
        sponsoDateSpecial = jsonConfig.sponsoDateSpecial
        sponsoWelcomeBonus = jsonConfig.sponsoWelcomeBonus
        termsVersion = jsonConfig.cguWebsiteVersion
        isCertificationEnabled = jsonConfig.isCertificationEnabled
        sponsoBonusSpecial = jsonConfig.sponsoBonusSpecial
        firstPaymentMinAmount = jsonConfig.firstPaymentMinAmount

        // A missing map counts as empty. Each key's list is flattened and the key is passed to
        // every child, so {"a": [x, y], "b": [z]} gives three entries, two tagged "a" and one
        // tagged "b".
        val predefinedSelectionMap = jsonConfig.predefinedSelections ?: HashMap()
        for (key in predefinedSelectionMap.keys) {
            val items = predefinedSelectionMap[key] ?: ArrayList()
            for (predefinedSelectionJson in items) {
                predefinedSelections.add(ConfigurationPredefinedSelection(predefinedSelectionJson, key))
            }
        }

        val stikersJsonMap = jsonConfig.stickers ?: HashMap()
        for (key in stikersJsonMap.keys) {
            val items = stikersJsonMap[key] ?: ArrayList()
            for (stickerJson in items) {
                stickers.add(ConfigurationStickerLevel(stickerJson, key))
            }
        }

        version = ConfigurationVersion(jsonConfig.version)

        imageServers.addAll(jsonConfig.imageServers ?: ArrayList())
        videosUrl.add(jsonConfig.videos?.spi)
        // The local shadows the field, so the loop must write this.partnerships to reach the Realm
        // list.
        val partnerships = jsonConfig.partnerships
        if (partnerships != null) {
            for (partnership in partnerships) {
                this.partnerships.add(ConfigurationSponsorshipDevice(partnership))
            }
        }

        // Each key/value pair becomes one entry, and the label is null where the map holds a null
        // value.
        val scoreLabelsBitMaskMap = jsonConfig.scoreLabelsBitMask ?: HashMap()
        for (key in scoreLabelsBitMaskMap.keys) {
            val bitMask = key
            val label = scoreLabelsBitMaskMap[bitMask]
            scoreLabelsBitMask.add(ConfigurationScoreLabelBit(bitMask, label))
        }

        // open operations become the current one, the others are kept for later
        val specialOps = jsonConfig.specialOp
        if (specialOps != null) {
            for (json in specialOps) {
                val op = ConfigurationSpecialOp(json)
                op.isLightOp = false
                // Only an explicit true counts as open, so null and false both go to the upcoming
                // list. Each open operation overwrites specialOp, so if several are open the last
                // one in the JSON wins.
                if (op.isOpen == true) {
                    specialOp = op
                } else {
                    specialOpsToCome.add(op)
                }
            }
        }

        val specialOpsLight = jsonConfig.specialOpLight
        if (specialOpsLight != null) {
            for (json in specialOpsLight) {
                val op = ConfigurationSpecialOp(json)
                op.isLightOp = true
                // Unlike regular ones, every open light operation is kept. Closed ones share
                // specialOpsToCome with closed regular ones, and only isLightOp tells them apart.
                if (op.isOpen == true) {
                    specialOpLight.add(op)
                } else {
                    specialOpsToCome.add(op)
                }
            }
        }

        val easterEggsJson = jsonConfig.easterEggs
        if (easterEggsJson != null) {
            for (egg in easterEggsJson) {
                easterEggs.add(ConfigurationEasterEgg(egg))
            }
        }
    }
}
