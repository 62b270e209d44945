/*
 * Opens the CGU page through Navigator from a plain AppCompatActivity, then builds
 * SiteWebViewActivity from the intent it started. It checks that the web view loaded the page
 * under the backend base URL, that the page answers 200, and that the toolbar's back arrow is
 * drawn pointing left.
 */
package fr.tallano.ralralix.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ralralix.framework.BackendTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.RalraLixApplication
import fr.tallano.ralralix.helper.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** J59: a site page (the CGU) opens in the site web view, from the site base URL setting. */
class SiteWebViewTest : BackendTest() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cguPageOpensFromTheSiteBaseUrl() {
        (app as RalraLixApplication).setNotificationsEnabled(true)
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Navigator.openSiteWebView(from, "CGU", "common_link_cgu")
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(SiteWebViewActivity::class.java, intent).setup().get()

        // The shadow records the last URL passed to loadUrl, so the check does not need the page
        // to render.
        val loaded = shadowOf(activity.findViewById<WebView>(R.id.site_webview)).lastLoadedUrl
        assertEquals(backend.baseUrl() + "/site/cgu", loaded)
        // A real request to the same URL shows that the backend serves the path, not only that it
        // was asked for.
        assertEquals(200, (URL(loaded).openConnection() as HttpURLConnection).responseCode)
        // the toolbar's back arrow points left: drawn at its left middle, not at its left corners
        val arrow = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        // The bounds match the bitmap, since a drawable's bounds start empty and it would draw
        // nothing.
        activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon!!.apply { setBounds(0, 0, 48, 48) }.draw(Canvas(arrow))
        assertTrue(Color.alpha(arrow.getPixel(10, 24)) > 0 && Color.alpha(arrow.getPixel(10, 10)) == 0 && Color.alpha(arrow.getPixel(10, 38)) == 0)
    }
}
