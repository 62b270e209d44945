package fr.tallano.ralralix.manager

import android.content.Intent
import android.net.Uri
import com.ralralix.framework.AppState
import com.ralralix.framework.BackendTest
import fr.tallano.ralralix.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import rx.android.plugins.RxAndroidPlugins
import rx.android.schedulers.AndroidSchedulers
import java.time.Duration

/** J74 and J15: `ralralix://` links handed to the launcher, as Android does, once startup is done. */
@Config(qualifiers = "fr-rFR")
class DeepLinkTest : BackendTest() {

    @Before
    fun mainThreadIsTheLooper() {
        RxAndroidPlugins.getInstance().reset()
        AndroidSchedulers.reset()
        // not a first start: no tour before the link is followed
        fr.tallano.ralralix.AppPreferences(app).onAppLaunch(null)
    }

    private fun launch(link: String): SingleActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SingleActivity::class.java).setData(Uri.parse(link))
        return Robolectric.buildActivity(SingleActivity::class.java, intent).setup().get()
    }

    @Test
    fun categoriesLinkOpensTheCategoriesTab() {
        val activity = launch("ralralix://categories")
        runFor(Duration.ofSeconds(20)) { activity.getCategoriesFragment().isResumed }
        assertTrue(activity.getCategoriesFragment().isResumed)
    }

    @Test
    fun autologinLinkSignsTheUserIn() {
        launch("ralralix://user/autologin/?login=alice&key=a1c3e5f7091b2d4f6a8c0e2f4b6d8f01&showSPI=false")
        runFor(Duration.ofSeconds(20)) { AppState.getCurrentUser() != null }
        assertEquals("alice", AppState.getCurrentUser()?.getLogin())
    }
}
