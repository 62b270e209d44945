/*
 * Checks a push from end to end. BatchPushInterceptor builds the notification from a payload
 * bundle, and the intent saved in its content PendingIntent launches SingleActivity. That launch
 * must start MerchantActivity, show the landing dialog and record a "notifications" analytics
 * event. The class-level @Config installs the AnswersSdk shadow and instruments its package, so
 * the recorded events can be read from AnswersSdk.handed.
 */
package fr.tallano.ralralix.push

import android.app.AlertDialog
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.activity.merchant.MerchantActivity
import fr.tallano.ralralix.manager.AnalyticsTest.AnswersSdk
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J72: a Batch push opens SingleActivity on its deep link, shows its landing message and is tracked with the link's source. */
@Config(shadows = [AnswersSdk::class], instrumentedPackages = ["com.crashlytics.android.answers"])
class BatchPushTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
        // Turns tracking on so the click event is recorded.
        AppPreferences(app).setFabricActivation(true)
        // Clears events left by earlier tests, so single{} below sees only this push's event.
        AnswersSdk.handed.clear()
    }

    @Test
    fun pushOpensItsLinkAndShowsTheLandingMessage() {
        // The payload holds a title, the deep link and a landing bundle with its own title and
        // body.
        val payload = Bundle().apply {
            putString("title", "Travel week")
            putString("deeplink", "ralralix://merchant/id/6")
            putBundle("landing", Bundle().apply { putString("title", "Travel week"); putString("body", "Double cashback on trips") })
        }
        // what the Batch SDK does with the interceptor the app registers before posting the push
        val notification = BatchPushInterceptor()
                .getPushNotificationCompatBuilder(app, NotificationCompat.Builder(app, "batch"), payload, 1).build()
        // The intent the notification's content PendingIntent would fire when tapped.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SingleActivity::class.java.name, opened.component?.className)

        val activity = Robolectric.buildActivity(SingleActivity::class.java, opened).setup().get()
        // Waits until some activity is started at the application level.
        runFor(Duration.ofSeconds(20)) { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity takes the started activity off the queue as it reads it.
        assertEquals(MerchantActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The cast throws if no fragment carries the "batch-landing" tag.
        val landing = activity.supportFragmentManager.findFragmentByTag("batch-landing") as DialogFragment
        assertEquals("Double cashback on trips", shadowOf(landing.dialog as AlertDialog).message)
        // the click, tracked with the source its link names
        assertEquals("merchant - travel week - system", AnswersSdk.handed.single { it.first == "notifications" }.second["Label"])
    }
}
