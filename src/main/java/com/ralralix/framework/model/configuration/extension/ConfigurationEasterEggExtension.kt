package com.ralralix.framework.model.configuration.extension

import com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg

import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * Open from dateStart inclusive to dateEnd exclusive, with both dates parsed on every read.
 */
val ConfigurationEasterEgg.isEasterEggOpen: Boolean?
    get() {
        val now = Instant.now().millis
        return now >= DateTime.parse(this.dateStart).millis && now < DateTime.parse(this.dateEnd).millis
    }
