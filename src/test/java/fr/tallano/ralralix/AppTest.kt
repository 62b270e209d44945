package fr.tallano.ralralix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import butterknife.internal.DebouncingOnClickListener
import com.ralralix.framework.BackendTest
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.manager.InAppMessageManager
import org.junit.Assert.assertTrue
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

    /** State the app keeps in statics for its process: each test starts as a new process would. */
    @Before
    fun freshProcess() {
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        for (f in listOf("preferences", "editor")) field(AppPreferences::class.java, f).set(null, null)
        field(AnalyticsTracker::class.java, "instance").set(null, null)
        field(InAppMessageManager::class.java, "pendingMessages").set(null, ArrayList<Any>())
        field(InAppMessageManager::class.java, "rotationCounter").setInt(null, 0)
        field(InAppMessageManager::class.java, "displayLimit").setInt(null, 5)
        // ButterKnife ignores clicks until a post on the main looper, which an earlier test may have dropped
        field(DebouncingOnClickListener::class.java, "enabled").setBoolean(null, true)
        // Lottie keeps the screen density it first read: an earlier test may have run at another one
        field(com.airbnb.lottie.utils.Utils::class.java, "dpScale").setFloat(null, -1f)
    }

    protected fun launch(link: String? = null): SingleActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SingleActivity::class.java)
        link?.let { intent.data = Uri.parse(it) }
        return Robolectric.buildActivity(SingleActivity::class.java, intent).setup().get()
    }

    /** Taps [view] as a user would: it must be shown (it and its parents visible) and of non-zero size. */
    protected fun tap(view: View) {
        assertTrue("not shown: $view", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
    }

    /** Whether [text] reads on what it is drawn on: the first opaque colour behind it (the window's white if none). */
    protected fun readable(text: TextView): Boolean {
        var view: View? = text
        while (view != null && (view.background as? ColorDrawable)?.alpha != 255) view = view.parent as? View
        val background = (view?.background as? ColorDrawable)?.color ?: Color.WHITE
        return reads(text.currentTextColor, background)
    }

    /** Whether [colour] reads on [background]: a contrast of at least 3. */
    protected fun reads(colour: Int, background: Int): Boolean = ColorUtils.calculateContrast(colour, background) >= 3.0

    /** The colour at the middle of [view] as drawn (under native graphics). */
    protected fun middleColour(view: View): Int =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    /**
     * Whether the dots of a PagerDotIndicator show in [window] (drawn under native graphics): each dot's colour against
     * the ground beside it (a contrast of 2 at least), and the current dot, which grows 1.5 times, whole in its row and
     * the row in the window.
     */
    protected fun dotsShow(window: View, indicator: View): Boolean {
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val row = indicator.findViewById<ViewGroup>(R.id.view_pager_indicator_layout)
        val at = IntArray(2)
        row.getLocationInWindow(at)
        if (at[1] + row.height > window.height) return false
        val inset = if (row.clipToPadding) row.paddingTop else 0
        return views(row).drop(1).all { dot ->
            val middle = dot.top + dot.height / 2
            val grown = dot.height * 3 / 4
            dot.getLocationInWindow(at)
            middle - grown >= inset && middle + grown <= row.height - inset &&
                    ColorUtils.calculateContrast(shot.getPixel(at[0] + dot.width / 2, at[1] + dot.height / 2), shot.getPixel(at[0] - 2, at[1] + dot.height / 2)) >= 2.0
        }
    }

    /** [view] and every view in it. */
    protected fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the text views in [view], hidden ones too. */
    protected fun texts(view: View?): List<String> = texts(view, false)

    /** The texts of the text views in [view] that are shown. */
    protected fun visibleTexts(view: View?): List<String> = texts(view, true)

    private fun texts(view: View?, visibleOnly: Boolean): List<String> = when {
        view == null || visibleOnly && view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), visibleOnly) }
        else -> emptyList()
    }
}
