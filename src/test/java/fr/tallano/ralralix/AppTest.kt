package fr.tallano.ralralix

import android.content.Intent
import android.net.Uri
import com.ralralix.framework.BackendTest
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import rx.android.plugins.RxAndroidPlugins
import rx.android.schedulers.AndroidSchedulers

/**
 * The app against the backend stand-in, on a French device, its main-thread work on the main looper
 * as on a device: the launcher opens SingleActivity, with a deep link as the intent's data if any.
 */
@Config(qualifiers = "fr-rFR")
abstract class AppTest : BackendTest() {

    @Before
    fun mainThreadIsTheLooper() {
        RxAndroidPlugins.getInstance().reset()
        AndroidSchedulers.reset()
    }

    protected fun launch(link: String? = null): SingleActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SingleActivity::class.java)
        link?.let { intent.data = Uri.parse(it) }
        return Robolectric.buildActivity(SingleActivity::class.java, intent).setup().get()
    }
}
