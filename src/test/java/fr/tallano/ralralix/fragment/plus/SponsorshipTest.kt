/*
 * Checks sponsorship sharing and special-operation reminders for a signed-in user. The first test
 * registers an SMS app and a Facebook package with Robolectric's package manager and opens the
 * sponsorship deep link. It then drives the Plus header: the secondary button opens the share
 * dialog, whose SMS and Facebook rows start intents, and the action button copies the sponsorship
 * link. Facebook sharing runs twice: with the SDK switched off, an alert leads to the privacy
 * preferences, and with it switched on, the SDK's activity starts. The second test fires the two
 * scheduled reminder alarms in order, the first while an app screen is resumed and the second
 * after that screen is stopped.
 */
package fr.tallano.ralralix.fragment.plus

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import com.ralralix.framework.manager.UserManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.activity.DataCollectPreferencesActivity
import fr.tallano.ralralix.activity.user.NotificationActivity
import fr.tallano.ralralix.fragment.dialog.ShareDialogFragment
import fr.tallano.ralralix.fragment.plus.header.PlusHeaderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J47: sponsor friends from the sponsorship link: bonus, share by SMS, copy the link; special-operation reminders. */
class SponsorshipTest : AppTest() {

    @Before
    fun signedIn() {
        AppPreferences(app).onAppLaunch(null)
        // Signs a user in and blocks on the Rx result, so the user exists before any activity is
        // launched.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    @Test
    fun sponsorshipLinkSharesBySmsAndCopiesTheLink() {
        // the device has an SMS app
        val sms = ComponentName("org.example.sms", "org.example.sms.Compose")
        // Registers a component that takes ACTION_SENDTO intents with the smsto scheme, so the
        // share dialog's SMS row has an app to start.
        shadowOf(app.packageManager).addActivityIfNotPresent(sms)
        shadowOf(app.packageManager).addIntentFilterForActivity(sms, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("smsto") })
        val activity = launch("ralralix://sponsorship")
        // Evaluated afresh at each call; it returns null until the Plus fragment is added and one
        // of its header fragments is resumed.
        fun header() = activity.getInformationsFragment().takeIf { it.isAdded }?.childFragmentManager?.fragments.orEmpty().filterIsInstance<PlusHeaderFragment>().firstOrNull { it.isResumed }
        runFor(Duration.ofSeconds(20)) { header() != null }
        // The one link that the SMS body, the Facebook parameters and the clipboard must all hold,
        // built with the signed-in user's name as godfather.
        val link = backend.baseUrl() + "/site/sponsorship?godfather=alice&pid=in-app&c=informations"
        assertTrue(texts(header()!!.requireView()).contains("10€"))   // the special operation's bonus beats alice's 8

        tap(header()!!.requireView().findViewById(R.id.secondaryButton))
        // The share dialog is looked up by its tag, share_dialog_fragment, and used only once it
        // is resumed.
        runFor(Duration.ofSeconds(2)) { activity.supportFragmentManager.findFragmentByTag("share_dialog_fragment")?.isResumed == true }
        val dialog = activity.supportFragmentManager.findFragmentByTag("share_dialog_fragment") as ShareDialogFragment
        tap(dialog.requireView().findViewById(R.id.message_layout))
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        // Only the ending is checked, a newline followed by the link, so the message text before
        // it may change freely.
        assertTrue(sent.getStringExtra("sms_body")!!.endsWith("\n" + link))

        // Facebook, the app installed but the SDK not allowed: the alert's button named for it opens the privacy preferences
        AppPreferences(app).setFacebookActivation(false)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)   // a normal permission, granted at install
        // Installs a package under the Facebook app's package name, so the app treats Facebook as
        // installed.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.facebook.katana"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.facebook.katana" } })
        // Opens the share dialog again and taps its Facebook row; used both while the SDK is
        // refused and after it is allowed.
        fun shareOnFacebook() {
            tap(header()!!.requireView().findViewById(R.id.secondaryButton))
            runFor(Duration.ofSeconds(2)) { activity.supportFragmentManager.findFragmentByTag("share_dialog_fragment")?.isResumed == true }
            tap((activity.supportFragmentManager.findFragmentByTag("share_dialog_fragment") as ShareDialogFragment).requireView().findViewById(R.id.facebook_layout))
        }
        shareOnFacebook()
        // Runs pending main-thread work so the alert is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // In this alert the positive button only closes, while the negative button leads to the
        // data-collection preferences.
        assertEquals(app.getString(R.string.common_close), alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        val settings = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(app.getString(R.string.data_collect_preferences_view_title), settings.text.toString())
        tap(settings)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataCollectPreferencesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Closes the share dialog, so the next round opens a fresh one under the same tag.
        activity.dismissShareDialog()

        // Facebook allowed: its share dialog takes over
        AppPreferences(app).setFacebookActivation(true)
        shareOnFacebook()
        val facebook = shadowOf(activity).nextStartedActivity
        // With the SDK allowed, the started intent targets the Facebook SDK's own activity and
        // carries the link in the METHOD_ARGS bundle, under params.
        assertEquals("com.facebook.FacebookActivity", facebook.component!!.className)
        assertEquals(link, facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!.getString("link"))

        tap(header()!!.requireView().findViewById(R.id.actionButton))
        // primaryClip!! fails if the action button copied nothing.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text.toString())
    }

    @Test
    fun specialOperationRemindersShowTheDialogInAScreenElseANotificationToThePlusTab() {
        val home = launch()
        // Waits up to 15 s for home to resume before the scheduled alarms are read.
        runFor(Duration.ofSeconds(15)) { home.getHomeFragment().isResumed }
        // the operation ends in 9 days (stand-in configuration): reminders half way and the day before
        val alarms = shadowOf(home.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Any other count fails here, before either alarm is fired.
        assertEquals(2, alarms.size)

        // a screen of the app is open (the notification centre, from the bell) when the first one rings
        tap(home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_notifications).actionView!!)
        // Turns the intent started by the bell into a NotificationActivity, set up to resumed,
        // which stays open as the app screen in front.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // Sending the first alarm's PendingIntent runs the reminder while that screen is resumed.
        alarms[0].operation!!.send()
        runFor(Duration.ofSeconds(3)) { screen.get().supportFragmentManager.findFragmentByTag("sponsorship_special_operation_dialog") != null }
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("sponsorship_special_operation_dialog") is DialogFragment)

        // the app is left when the second one rings: a notification that opens the sponsorship (Plus) tab
        screen.pause().stop()
        alarms[1].operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(Uri.parse("ralralix://plus"), shadowOf(posted.contentIntent).savedIntent.data)
    }
}
