/*
 * Formats instants in UTC to whole seconds, with currentTimestamp applying the format to the
 * present moment.
 */
package com.ralralix.framework.signing

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateUtils {
    companion object {
        fun currentTimestamp(): String {
            val now = DateTime.now()
            val timestamp = formatTimestamp(now)
            return timestamp
        }

        fun formatTimestamp(date: DateTime): String {
            val formatter: DateTimeFormatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .withZoneUTC()
            val timestamp = date.toString(formatter)
            val utcSign = "Z"
            // Under withZoneUTC the pattern's Z prints +0000, so with this appended letter the
            // text ends in +0000Z.
            return timestamp + utcSign
        }
    }
}
