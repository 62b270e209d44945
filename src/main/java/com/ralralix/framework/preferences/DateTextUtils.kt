/*
 * Small text helpers for reformatting dates and flattening multi-line text.
 */
package com.ralralix.framework.preferences

import kotlin.text.Regex

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateTextUtils {

    /**
     * Joda parses ISO-8601 text, keeping its stated offset, and prints day/month/year; unparsable
     * input throws IllegalArgumentException.
     */
    fun toDayDate(date: String): String {
        val dateSplit = DateTime.parse(date).toString(DateTimeFormat.forPattern("dd/MM/yyyy"))
        return dateSplit
    }

    /**
     * Runs of tabs and LF/CRLF are deleted, not replaced by spaces, so "a\nb" becomes "ab".
     */
    fun removeLineBreaks(text: String): String {
        return text.replace(Regex("(\\t|\\r?\\n)+"), "")
    }
}
