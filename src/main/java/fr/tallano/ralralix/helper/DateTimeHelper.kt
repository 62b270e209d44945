package fr.tallano.ralralix.helper

import java.util.Date

object DateTimeHelper {

    /** The format of the dates the API sends, e.g. 2019-03-01T10:00:00+0100. */
    const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

    /**
     * Parses [text] with [format] (see DateUtils.parseDate). Throws NullPointerException when the
     * text is missing or does not match the format.
     */
    fun getFromString(text: String?, format: String): Date = DateUtils.parseDate(text, format)

    fun currentEpochMillis(): Long = DateUtils.currentEpochMillis()

    /** [end] minus [start], in the unit of both: negative once [end] has passed. */
    fun difference(end: Long, start: Long): Long = end - start
}
