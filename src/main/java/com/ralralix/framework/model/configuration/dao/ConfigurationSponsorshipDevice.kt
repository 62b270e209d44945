/*
 * Realm-persisted device entry pairing a model with a referrer, copied straight from its JSON
 * form.
 */
package com.ralralix.framework.model.configuration.dao

import com.ralralix.framework.model.configuration.json.ConfigurationSponsorshipDeviceJson
import io.realm.RealmObject

open class ConfigurationSponsorshipDevice() : RealmObject() {
        var model: String? = null
        var referrer: String? = null

    /**
     * Copies both fields as they are, nulls included.
     */
    constructor(deviceJson: ConfigurationSponsorshipDeviceJson) : this() {
        model = deviceJson.model
        referrer = deviceJson.referrer
    }
}
