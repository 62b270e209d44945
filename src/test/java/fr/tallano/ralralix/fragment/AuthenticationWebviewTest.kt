package fr.tallano.ralralix.fragment

import android.content.DialogInterface
import android.view.autofill.AutofillManager
import android.webkit.WebView
import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.entity.enumeration.DataCollectType
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fr.tallano.ralralix.activity.DataCollectPreferencesActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertNull
import fr.tallano.ralralix.webview.AuthenticationJsInterface
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** J11: log in and register through the site's form in the auth web view and its `Android` bridge; J12: social sign-in up to the SDK, the typed password kept through Smart Lock. */
class AuthenticationWebviewTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
        // An autofill service keeps the passwords (Play services' Smart Lock is not here)
        shadowOf(app.getSystemService(AutofillManager::class.java)).setEnabled(true)
    }

    private fun webView(activity: SingleActivity) = activity.authWebviewFragment.view?.findViewById<WebView>(R.id.dialog_authentication_webview)

    /** Opens the form from the link, as a shortcut does, and waits for the site page to load. */
    private fun openForm(link: String): SingleActivity = launch(link).also { activity ->
        runFor(Duration.ofSeconds(25)) { webView(activity)?.let { shadowOf(it).lastLoadedUrl?.startsWith(backend.siteUrl()) } == true }
        assertTrue(shadowOf(webView(activity)).lastLoadedUrl.startsWith(backend.siteUrl() + "/authentication?"))
    }

    /** Posts the form to the site as the page would and returns the page it answers. */
    private fun submit(form: String): String {
        val http = URL(backend.siteUrl() + "/authentication").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { it.write(form.toByteArray()) }
        return http.inputStream.bufferedReader().readText()
    }

    /** The argument the script of [page] hands the bridge's [call]. */
    private fun argument(page: String, call: String) = Regex("Android\\.$call\\('(.*?)'\\)").find(page)!!.groupValues[1]

    @Test
    fun loginSignsTheUserInAndClosesTheForm() {
        val activity = openForm("ralralix://user/login")
        AuthenticationJsInterface(activity.authWebviewFragment).loggedUser(argument(submit("action=login&login=alice&password=alice-pass-1"), "loggedUser"))
        runFor(Duration.ofSeconds(10)) { AppState.getCurrentUser() != null && !activity.authWebviewFragment.isAdded }

        assertEquals("alice", AppState.getCurrentUser()?.getLogin())
        assertEquals("alice", Realm.getInstance(AppState.realmConfiguration).where(User::class.java).findFirst()?.getLogin())
        assertFalse(activity.authWebviewFragment.isAdded)
        assertEquals(backend.user("alice")["email"], AppPreferences(app).rememberUser)
    }

    @Test
    fun loginOnADeviceWithoutAutofillHandsTheTypedCredentialsToPlayServices() {
        shadowOf(app.getSystemService(AutofillManager::class.java)).setEnabled(false)
        val activity = openForm("ralralix://user/login")
        val page = submit("action=login&login=alice&password=alice-pass-1")
        val bridge = AuthenticationJsInterface(activity.authWebviewFragment)
        bridge.loggedUser(argument(page, "loggedUser"))
        // the app asks the page's script for the form's fields, which it hands back through the bridge
        assertTrue(shadowOf(webView(activity)).lastLoadedUrl.startsWith("javascript:Android.saveCredentials("))
        fun field(id: String) = Regex("id=\"$id\"[^>]* value=\"(.*?)\"").find(page)!!.groupValues[1]
        bridge.saveCredentials(field("login_user_email"), field("login_user_password"))
        runFor(Duration.ofSeconds(10)) { AppState.getCurrentUser() != null }

        // signed in, the credentials handed to Play services (missing here: they say so), and no error
        assertEquals("alice", AppState.getCurrentUser()?.getLogin())
        val said = ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }
        assertFalse(said.toString(), app.getString(R.string.error_default) in said)
    }

    @Test
    fun registeringSignsTheNewUserInAndAsksForActivation() {
        val activity = openForm("ralralix://user/register")
        val arg = argument(submit("action=register&civility=M&firstname=Dan&lastname=Roe&email=dan.roe%40example.org&password=dan-pass-4&terms=1"), "registeredUser")
        AuthenticationJsInterface(activity.authWebviewFragment).registeredUser(arg)
        runFor(Duration.ofSeconds(10)) { activity.supportFragmentManager.findFragmentByTag("fragment_dialog_user_auth") != null }

        assertEquals("dan.roe", AppState.getCurrentUser()?.getLogin())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("fragment_dialog_user_auth") != null)
        assertFalse(activity.authWebviewFragment.isAdded)
    }

    @Test
    fun socialButtonsHandOverToTheirSdkOnlyWithItsConsent() {
        val activity = openForm("ralralix://user/login")
        val bridge = AuthenticationJsInterface(activity.authWebviewFragment)
        // the page's buttons: getSocialToken('"facebook","login"') and getSocialToken('"google","login"'). Without
        // the SDK's consent, an alert names it: 'Close' closes it, 'Privacy preferences' opens them
        fun consentAlert(social: String, type: DataCollectType): AlertDialog {
            bridge.getSocialToken("\"$social\",\"login\"")
            runFor(Duration.ofSeconds(2)) { ShadowDialog.getLatestDialog()?.isShowing == true }
            val alert = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.contains(type.type))
            assertEquals(app.getString(R.string.common_close), alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            assertEquals(app.getString(R.string.data_collect_preferences_view_title), alert.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            return alert
        }
        tap(consentAlert("facebook", DataCollectType.FACEBOOK).getButton(DialogInterface.BUTTON_POSITIVE))
        runFor(Duration.ofSeconds(1)) { false }
        assertNull(shadowOf(activity).nextStartedActivity)
        tap(consentAlert("google", DataCollectType.GOOGLE).getButton(DialogInterface.BUTTON_NEGATIVE))
        runFor(Duration.ofSeconds(1)) { false }
        assertEquals(DataCollectPreferencesActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        AppPreferences(app).setFacebookActivation(true)
        AppPreferences(app).setGoogleActivation(true)
        bridge.getSocialToken("\"facebook\",\"login\"")
        runFor(Duration.ofSeconds(2)) { false }
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        bridge.getSocialToken("\"google\",\"login\"")
        runFor(Duration.ofSeconds(2)) { false }
        assertEquals(SignInHubActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
