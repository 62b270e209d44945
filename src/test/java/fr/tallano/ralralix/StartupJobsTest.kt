/*
 * Checks two start jobs on a returning user's launch: a remote minimum version above the app's
 * stops the start at the update screen, and a logout removes the signed-in user from memory, from
 * Realm and from the stored preferences. The version property is cleared after each test so it
 * cannot reach later ones.
 */
package fr.tallano.ralralix

import android.content.Context
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.fragment.forceupdate.ForceAppUpdateFragment
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration

/** Jobs of the start and the session that run from the launcher: J9 forced update, J17 log out. */
class StartupJobsTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @After
    fun noRemoteConfig() {
        System.clearProperty("remoteconfig.min_supported_app_version")
    }

    /**
     * Only resumed fragments count, so a home that is added but not resumed does not match.
     */
    private fun current(activity: SingleActivity) = activity.supportFragmentManager.fragments.filter { it.isResumed }

    @Test
    fun aVersionBelowTheSupportedOneIsStoppedAtTheUpdateScreen() {
        System.setProperty("remoteconfig.min_supported_app_version", "999999")
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { current(activity).any { it is ForceAppUpdateFragment } }
        assertTrue(current(activity).any { it is ForceAppUpdateFragment })
        assertFalse(activity.getHomeFragment().isResumed)
    }

    @Test
    fun logOutForgetsTheUser() {
        // Blocks until alice is signed in, so the session exists before the launch.
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }

        activity.disconnectUser()
        runFor(Duration.ofSeconds(10)) { AppState.getCurrentUser() == null }

        assertNull(AppState.getCurrentUser())
        // A null current user alone would not show that the stored user row was deleted, so the
        // Realm user table is checked as well.
        assertTrue(Realm.getInstance(AppState.realmConfiguration).where(com.ralralix.framework.model.user.dao.User::class.java).findAll().isEmpty())
        // nor are its encrypted token, key and login kept
        val stored = app.getSharedPreferences("ralralix_prefs", Context.MODE_PRIVATE)
        // Filtering keeps only the keys that are still stored, so a failure lists them by name.
        assertEquals(listOf<String>(), listOf("userToken", "toolbarKey", "userLogin").filter { stored.contains(it) })
    }
}
