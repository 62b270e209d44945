package fr.tallano.ralralix.manager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralralix.framework.AppState
import fr.tallano.ralralix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration

/** J74, J24 and J15: `ralralix://` links handed to the launcher, as Android does, once startup is done. */
class DeepLinkTest : AppTest() {

    @Before
    fun notAFirstStart() {
        // not a first start: no tour before the link is followed
        fr.tallano.ralralix.AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun categoriesLinkOpensTheCategoriesTab() {
        val activity = launch("ralralix://categories")
        runFor(Duration.ofSeconds(20)) { activity.getCategoriesFragment().isResumed }
        assertTrue(activity.getCategoriesFragment().isResumed)
        // J24: the tab lists the operations of the stand-in's configuration
        assertTrue(texts(activity.getCategoriesFragment().requireView()).contains("Travel week"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun autologinLinkSignsTheUserIn() {
        launch("ralralix://user/autologin/?login=alice&key=a1c3e5f7091b2d4f6a8c0e2f4b6d8f01&showSPI=false")
        runFor(Duration.ofSeconds(20)) { AppState.getCurrentUser() != null }
        assertEquals("alice", AppState.getCurrentUser()?.getLogin())
    }
}
