/*
 * Realm-persisted pairing of a bit value with a label.
 */
package com.ralralix.framework.model.configuration.dao

import io.realm.RealmObject

open class ConfigurationScoreLabelBit(
        bit: Int? = null,
        var label: String? = null
) : RealmObject() {

    /**
     * A null bit reads as 0.
     */
    var bit: Int? = bit
        get() = field ?: 0
}
