/*
 * Decides whether an easter egg is currently active by comparing the current time with its start
 * and end date strings.
 */
package com.ralralix.framework.model.configuration.extension

import com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg

import org.joda.time.DateTime
import org.joda.time.Instant

val ConfigurationEasterEgg.isEasterEggOpen: Boolean?
    get() {
        val now = Instant.now().millis
        val start = this.dateStart ?: return false
        val end = this.dateEnd ?: return false
        // The window includes the start and excludes the end, and both strings must be in a format
        // DateTime.parse accepts.
        return now >= DateTime.parse(start).millis && now < DateTime.parse(end).millis
    }
