package fr.tallano.ralralix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralralix.framework.dao.MerchantDao
import fr.tallano.ralralix.fragment.SplashFragment
import fr.tallano.ralralix.fragment.installation.PostInstallationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start as a user sees it: the launcher intent opens SingleActivity against the backend stand-in.
 * Without a link it is a first start (the tour, closed as a user would, then home); with the deep link
 * of -Dstart.deeplink as the intent's data it is a returning user's start (the tour already seen) that
 * follows the link. The screen then shown (the activity the link started, if any) is written to
 * target/screenshot-start.png and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-rFR-w360dp-h640dp-xhdpi")
class StartScreenTest : AppTest() {

    @Test
    fun launcherShowsTheHomeTabOrTheLinkedScreen() {
        val link = System.getProperty("start.deeplink")
        // the app's own mark of a start already made: no tour before the link is followed
        if (link != null) AppPreferences(app).onAppLaunch(null)
        val activity = launch(link)
        if (link == null) {
            runFor(Duration.ofSeconds(20)) { activity.getHomeFragment().isResumed || tour(activity) != null }
            // a first start shows the tour: the user closes it, by a close mark (an ×: corners drawn, top middle empty)
            tour(activity)?.let {
                val close = it.requireView().findViewById<ImageView>(R.id.stepCloseButton)
                val mark = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).also { b -> close.drawable.apply { setBounds(0, 0, 48, 48) }.draw(Canvas(b)) }
                assertTrue(Color.alpha(mark.getPixel(14, 14)) > 0 && Color.alpha(mark.getPixel(24, 10)) == 0)
                close.performClick()
            }
            runFor(Duration.ofSeconds(10)) { activity.getHomeFragment().isResumed }
        } else {
            runFor(Duration.ofSeconds(20)) { activity.supportFragmentManager.fragments.none { it is SplashFragment } }
        }
        val started = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen: Activity = started?.component?.let {
            Robolectric.buildActivity(Class.forName(it.className) as Class<Activity>, started).setup().get()
        } ?: activity
        val decor = screen.window.decorView
        var shown = emptyList<String>()
        var sameSince = System.currentTimeMillis()
        // the screen's data has arrived once its texts stay the same for a second
        runFor(Duration.ofSeconds(20)) {
            val now = visibleTexts(decor)
            if (now != shown) { shown = now; sameSince = System.currentTimeMillis() }
            System.currentTimeMillis() - sameSince > 1000
        }
        // Robolectric ends a view animation with clearAnimation() alone, where the host's next frame would also let
        // the parent drop a view it kept to animate out (the splash's fade-out): drop those as that frame would
        views(decor).filterIsInstance<ViewGroup>().forEach { it.clearDisappearingChildren() }
        // lay the screen out again with the data that arrived, as the next frame would
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.width, decor.height)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot.dir", "target"), "screenshot-start.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $png (${screen.javaClass.simpleName})")
        visibleTexts(decor).filter { it.isNotBlank() }.forEach { println("  $it") }
        if (link == null) {
            // J3: the splash pipeline stored the stand-in's data, and the home tab shows its offers
            assertTrue(activity.getHomeFragment().isResumed)
            assertTrue(MerchantDao.getMerchants().toBlocking().single().isNotEmpty())
            assertTrue(visibleTexts(decor).any { it.contains("cashback") })
            // the bottom navigation names each tab
            val tabs = listOf(R.string.selection_tab_featured, R.string.categories_title, R.string.favorites_title, R.string.account_title, R.string.plus_title)
            assertTrue(visibleTexts(activity.findViewById(R.id.bottomNavigation)).containsAll(tabs.map { app.getString(it) }))
        }
    }

    private fun tour(activity: SingleActivity) = activity.supportFragmentManager.fragments
            .filterIsInstance<PostInstallationFragment>().firstOrNull { it.isResumed }
}
