package fr.tallano.ralralix

import app.log.Logs
import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.preferences.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J1: the process start, as the manifest's Application runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class ApplicationStartTest {

    @Test
    fun processStartSetsUpStateStoreAndLogging() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RalraLixApplication)
        // settings from config.properties, the install id made once and kept
        assertEquals("https://api-fr.rewardly.example/", AppConfig.apiBaseUrl)
        assertEquals(AppPrefs.getInstallId(app), AppConfig.appInstallId)
        assertEquals(36, AppConfig.appInstallId.length)
        // a first run opens the user store
        assertEquals("user.realm", AppState.realmConfiguration.realmFileName)
        // one log tree is planted
        val trees = Logs::class.java.getDeclaredField("trees").apply { isAccessible = true }.get(null) as List<*>
        assertEquals(1, trees.size)
    }
}
