/*
 * Realm-persisted sticker level built from optional JSON plus a key; equality is judged on type
 * and level only.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationStickerLevelJson
import io.realm.RealmObject

open class ConfigurationStickerLevel(
        var type: String? = null,
        level: Int? = null,
        trigger: Int? = null,
        var key: String? = null
) : RealmObject() {

    var level: Int? = level
        get() = field ?: 0

    /**
     * Like level, a null trigger reads as 0.
     */
    var trigger: Int? = trigger
        get() = field ?: 0

    /**
     * A null json leaves type, level and trigger null, so level and trigger then read as 0.
     */
    constructor(json: ConfigurationStickerLevelJson?, key: String) : this() {
        type = json?.type
        level = json?.level
        trigger = json?.trigger
        this.key = key
    }


    /**
     * Level compares through its getter, so a stored null equals a stored 0; any other type falls
     * back to the superclass check.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ConfigurationStickerLevel) {
            return type == other.type && level == other.level
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = type?.hashCode() ?: 0
        // Folds type, level, trigger and key with multiplier 31, e.g. type null, level 2, trigger
        // 3, key null gives 0, then 2, then 65, then 2015.
        result = 31 * result + (level ?: 0)
        result = 31 * result + (trigger ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        return result
    }
}
