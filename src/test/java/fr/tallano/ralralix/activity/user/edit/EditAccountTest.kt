/*
 * Checks the account edit screens of a signed-in user against the user record the tests read from
 * `backend`. Before each test, `signedIn` logs alice in. `open` then launches the app, waits for
 * the home screen and lets `Navigator` start the edit screen, which Robolectric builds from the
 * recorded intent. Each test fills fields, waits out the form's typing delay, clicks validate, and
 * polls with `runFor` until the record or an alert dialog shows the outcome.
 */
package fr.tallano.ralralix.activity.user.edit

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.ui.common.PasswordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J42 edit profile, J43 change e-mail, J44 change and forgotten password: the edit screens of alice. */
class EditAccountTest : AppTest() {

    @Before
    fun signedIn() {
        AppPreferences(app).onAppLaunch(null)
        // `toBlocking().single()` blocks until the login observable emits its one value, so alice
        // is signed in before any test launches the app.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    /** Starts the app, then opens the screen the way the app does, through its Navigator. */
    private fun <T : Activity> open(type: Class<T>, navigate: (SingleActivity) -> Unit): T {
        val from = launch()
        // Waits up to 15 s for the home fragment to resume, so the `Navigator` call runs from a
        // started home screen.
        runFor(Duration.ofSeconds(15)) { from.getHomeFragment().isResumed }
        navigate(from)
        // Under Robolectric, `Navigator` only records the started intent. `nextStartedActivity`
        // takes that intent, and `setup()` drives the new activity through create, start and
        // resume before it is returned.
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun civility(login: String) = backend.user(login)["civility"] as Map<String, Any?>

    /**
     * This is null until a dialog with a message view exists, which is why the tests poll it for
     * non-null before comparing the text.
     */
    private fun alertText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun profileChangeIsSavedOnTheServer() {
        val screen = open(EditProfileActivity::class.java) { Navigator.openEditProfile(it) }
        screen.findViewById<EditText>(R.id.edit_profile_city).setText("Nantes")
        // The condition is never true, so this only lets 300 ms pass, longer than the form's 200
        // ms quiet period.
        runFor(Duration.ofMillis(300)) { false }   // the form keeps a field after 200 ms without typing
        screen.findViewById<View>(R.id.edit_profile_validate).performClick()
        runFor(Duration.ofSeconds(10)) { civility("alice")["city"] == "Nantes" }
        assertEquals("Nantes", civility("alice")["city"])
        // what was not touched stays, the country the spinner shows included
        assertEquals("1988-04-12T00:00:00+0000", civility("alice")["birthday"])
        assertEquals("France", civility("alice")["country"])
    }

    @Test
    fun emptyLastNameIsRefused() {
        val screen = open(EditProfileActivity::class.java) { Navigator.openEditProfile(it) }
        screen.findViewById<EditText>(R.id.edit_profile_last_name).setText("")
        runFor(Duration.ofMillis(300)) { false }
        screen.findViewById<View>(R.id.edit_profile_validate).performClick()
        runFor(Duration.ofSeconds(10)) { alertText() != null }
        assertEquals("First and last names are required", alertText())
    }

    @Test
    fun emailChangeWaitsForConfirmation() {
        val screen = open(EditEmailActivity::class.java) { Navigator.openEditEmail(it) }
        screen.findViewById<EditText>(R.id.edit_email_new_address).setText("alice.new@example.test")
        screen.findViewById<PasswordView>(R.id.edit_email_password).setText("alice-pass-1")
        runFor(Duration.ofMillis(300)) { false }
        screen.findViewById<View>(R.id.edit_email_validate).performClick()
        // The new address is held in `emailToValidate` while `email` keeps the old one until the
        // change is confirmed.
        runFor(Duration.ofSeconds(10)) { backend.user("alice")["emailToValidate"] != null }
        assertEquals("alice.new@example.test", backend.user("alice")["emailToValidate"])
        assertEquals("alice@example.test", backend.user("alice")["email"])
    }

    @Test
    fun wrongCurrentPasswordIsRefused() {
        val screen = open(EditPasswordActivity::class.java) { Navigator.openEditPassword(it) }
        screen.findViewById<PasswordView>(R.id.edit_password_old_password).setText("not-my-password")
        screen.findViewById<PasswordView>(R.id.edit_password_new_password).setText("Newpass-2026")
        screen.findViewById<PasswordView>(R.id.edit_password_confirm_new_password).setText("Newpass-2026")
        runFor(Duration.ofMillis(300)) { false }
        screen.findViewById<View>(R.id.edit_password_validate).performClick()
        runFor(Duration.ofSeconds(10)) { alertText() != null }
        assertEquals("Wrong password", alertText())
        // Save no longer spins
        assertFalse(screen.findViewById<View>(R.id.edit_password_validate).findViewById<View>(R.id.loader_image).isShown)
    }

    @Test
    fun forgottenPasswordMailsAResetLink() {
        val screen = open(EditPasswordActivity::class.java) { Navigator.openEditPassword(it) }
        // Counting the mails first means a mail that was already there is not taken for the reset
        // mail.
        val before = backend.mails().size
        screen.findViewById<TextView>(R.id.edit_password_forgotten_password).performClick()
        runFor(Duration.ofSeconds(10)) { backend.mails().size > before }
        val mail = backend.mails().last()
        assertEquals("alice@example.test", mail["to"])
        assertTrue(mail["link"].toString().contains("/password/reset?login=alice"))
        assertTrue(alertText()!!.contains("alice@example.test"))
    }
}
