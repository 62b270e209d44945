/*
 * Hands FCM data messages straight to the app's messaging service and checks the result in three
 * places: the local broadcast, the posted notification and the screen its intent opens. It also
 * checks that a refreshed token is kept and linked to the user at sign-in. Before each test,
 * `notAFirstStart` calls `onAppLaunch(null)`.
 */
package fr.tallano.ralralix.fcm

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.RalraLixApplication
import com.ralralix.framework.preferences.AppPrefs
import fr.tallano.ralralix.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J70-J71: FCM data messages become notifications that open the app on their link; the FCM token reaches the stand-in. */
class FirebasePushTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun dataMessageIsPostedAndItsNotificationOpensTheLink() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        var centreRefreshed = false
        // The local broadcast `fcmNotifReceived` sets the flag, and the test waits on that flag as
        // the sign that the message was handled.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { centreRefreshed = true }
        }, IntentFilter("fcmNotifReceived"))

        // This is a data-only message. Its `notifId` of "7" is the id the notification is later
        // looked up by.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
                .addData("title", "New categories").addData("message", "Travel week is on")
                .addData("appLink", "ralralix://categories").addData("notifId", "7").build()
        // `create()` runs the service's `onCreate` before `onMessageReceived` is called directly.
        Robolectric.buildService(IGFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        runFor(Duration.ofSeconds(10)) { centreRefreshed }
        assertTrue(centreRefreshed)

        // Looks the notification up by id 7, the `notifId` the message carried.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals("New categories", shadowOf(notification).contentTitle)
        // The last intent saved on the content `PendingIntent` is the one a tap would send.
        // Starting `SingleActivity` with it must bring the categories screen forward.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        val activity = Robolectric.buildActivity(SingleActivity::class.java, opened).setup().get()
        runFor(Duration.ofSeconds(20)) { activity.getCategoriesFragment().isResumed }
        assertTrue(activity.getCategoriesFragment().isResumed)
    }

    @Test
    fun messageWithoutLinkIsDropped() {
        // This message has neither an `appLink` nor a `message`.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "Hello").addData("notifId", "8").build()
        Robolectric.buildService(IGFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        // Checked at once, without waiting, so handling must be finished when `onMessageReceived`
        // returns.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    /**
     * Starts where onTokenRefresh hands the new token over: the FCM library itself can't run here (no
     * Firebase project configuration, and its token comes from Google's servers).
     */
    @Test
    fun refreshedTokenIsRegisteredAndLinkedToTheUserAtSignIn() {
        (app as RalraLixApplication).navigate("fcm-token-1")
        // Checked straight after `navigate`, so the registration id must be stored synchronously.
        assertEquals("fcm-token-1", AppPrefs.getRegistrationId(app))

        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        // On failure, the full device list is shown as the assertion message.
        assertTrue(backend.devices().toString(), "fcm-token-1" in backend.devices())
        // Exactly one token, this one, is linked to alice.
        assertEquals(listOf("fcm-token-1"), backend.deviceTokens("alice"))
    }
}
