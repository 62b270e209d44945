package fr.tallano.ralralix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.ralralix.framework.dao.MerchantDao
import fr.tallano.ralralix.fragment.installation.PostInstallationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start as a user sees it: the launcher intent (with the deep link of -Dstart.deeplink as its
 * data, if any) opens SingleActivity against the backend stand-in; the screen is written to
 * target/screenshot-start.png and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-rFR-w360dp-h640dp-xhdpi")
class StartScreenTest : AppTest() {

    @Test
    fun launcherShowsTheHomeTab() {
        val activity = launch(System.getProperty("start.deeplink"))
        runFor(Duration.ofSeconds(20)) { activity.getHomeFragment().isResumed || tour(activity) != null }
        // a first start shows the tour: the user closes it
        tour(activity)?.let { it.requireView().findViewById<View>(R.id.stepCloseButton).performClick() }
        runFor(Duration.ofSeconds(10)) { activity.getHomeFragment().isResumed }
        val decor = activity.window.decorView
        // lay the screen out again with the data that arrived, as the next frame would
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.width, decor.height)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot.dir", "target"), "screenshot-start.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $png")
        visibleTexts(decor).filter { it.isNotBlank() }.forEach { println("  $it") }
        // J3: the splash pipeline stored the stand-in's data, and the home tab shows its offers
        assertTrue(activity.getHomeFragment().isResumed)
        assertTrue(MerchantDao.getMerchants().toBlocking().single().isNotEmpty())
        assertTrue(visibleTexts(decor).any { it.contains("cashback") })
    }

    private fun tour(activity: SingleActivity) = activity.supportFragmentManager.fragments
            .filterIsInstance<PostInstallationFragment>().firstOrNull { it.isResumed }
}
