package fr.tallano.ralralix.helper

import android.content.Context
import fr.tallano.ralralix.R
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Instant

/**
 * Translate the duration between now and the last use date
 */
class VoucherLastUseHelper {
    companion object {

        /**
         * Format the string representing last use date of a voucher
         * @param inDate The last use date of the voucher
         * @param context App's context
         * @return The string representing last use date of a voucher, or null if older than 7 days
         */
        fun formatLastUseDate(inDate: String?, context: Context): String? {
            // Stays null when the input is null or the date is more than 7 days old.
            var result: String? = null
            inDate?.also {
                val now = Instant.now().toDateTime()

                // Joda parses an ISO date string here and throws on an invalid one. A future date
                // gives a negative duration, which ends up in the minutes branch.
                val inDateTime = DateTime(inDate)
                val duration = Duration(inDateTime, now)

                // Whole days are truncated: 7 days 23 hours still shows "7", while 8 days returns
                // null.
                if (duration.standardDays <= 7) {
                    if (duration.standardDays >= 1) { // 1jour ou plus
                        val nbDays: String = duration.standardDays.toString()
                        result = context.resources.getString(R.string.voucher_last_use_date_days).replace("%%nb-days%%", nbDays)
                    } else if (duration.standardHours >= 1) {  // 1h ou plus
                        val nbHours: String = duration.standardHours.toString()
                        result = context.resources.getString(R.string.voucher_last_use_date_hours).replace("%%nb-hours%%", nbHours)
                    } else { // moins d'une heure
                        val nbMinutes: String = duration.standardMinutes.toString()
                        result = context.resources.getString(R.string.voucher_last_use_date_minutes).replace("%%nb-minutes%%", nbMinutes)
                    }
                }
            }
            return result
        }

    }
}
