/*
 * Checks that a boot broadcast reschedules the sponsorship reminders stored in AppPreferences. The
 * test reads the alarms the shadow AlarmManager holds after each boot.
 */
package fr.tallano.ralralix.receiver

import android.app.AlarmManager
import android.content.Intent
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J73: after a reboot the sponsorship reminders still to come are scheduled again, the past ones are not. */
class BootRearmTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun bootReschedulesTheRemindersStillToCome() {
        // One day ahead (86,400,000 ms).
        val halfWay = System.currentTimeMillis() + 86_400_000L
        AppPreferences(app).sponsorshipHalfWayNotification = halfWay
        // A minute in the past, so this reminder must not be scheduled.
        AppPreferences(app).sponsorshipDayBeforeNotification = System.currentTimeMillis() - 60_000L
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Sends BOOT_COMPLETED to this package only and waits up to 15 s until at least count
        // alarms are held.
        fun boot(count: Int) {
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
            runFor(Duration.ofSeconds(15)) { alarms.scheduledAlarms.size >= count }
        }

        boot(1)
        // Only the reminder still to come is scheduled.
        assertEquals(listOf(halfWay), alarms.scheduledAlarms.map { it.triggerAtTime })

        // both still to come: each keeps its own alarm
        AppPreferences(app).sponsorshipDayBeforeNotification = halfWay + 86_400_000L
        // Alarms from the first boot are still held, yet exactly two are expected, so rescheduling
        // the half-way reminder must not add a second copy.
        boot(2)
        assertEquals(listOf(halfWay, halfWay + 86_400_000L), alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
    }
}
