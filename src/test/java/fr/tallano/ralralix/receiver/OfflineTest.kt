/*
 * Switches the network off and on through the shadow ConnectivityManager plus a connectivity
 * broadcast, and checks what the screen shows. While offline, toggling a favourite must show an
 * alert and leave the backend's favourites unchanged. network() sets the active network and then
 * broadcasts the change, and connectionLostBar() looks for a shown view with the "connection lost"
 * text.
 */
package fr.tallano.ralralix.receiver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J60: losing the network shows the "connection lost" bar; an action that needs it is stopped with an alert. */
class OfflineTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /**
     * A getter, so the service is looked up on each use.
     */
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** What the system does when the network comes and goes. */
    private fun network(info: android.net.NetworkInfo?) {
        // Sets the active network first, so code reacting to the broadcast reads the new state;
        // EXTRA_NO_CONNECTIVITY is true exactly when info is null.
        shadowOf(connectivity).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, info == null))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun connectionLostBar(activity: SingleActivity): View? {
        val text = app.getString(R.string.common_connection_lost)
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // Hidden matches are skipped, so a bar that is present but not shown counts as absent.
        return found.firstOrNull { it.isShown }
    }

    @Test
    fun offlineShowsTheBarAndStopsAFavouriteWithAnAlert() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        // Keeps the network info from before, to restore it at the end.
        val online = connectivity.activeNetworkInfo
        assertNull(connectionLostBar(activity))

        network(null)
        assertNotNull(connectionLostBar(activity))
        @Suppress("UNCHECKED_CAST")
        val before = (backend.user("alice")["favorites"] as List<Number>).size
        // Toggles merchant 6 through a new FavoriteButtonView, as a tap on a favourite button
        // would.
        activity.toggleFavoriteMerchant(FavoriteButtonView(activity, null).apply { setTarget(Merchant().apply { id = 6 }) }, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.common_connection_lost), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The backend count must not change, so the toggle was stopped before any request reached
        // it.
        @Suppress("UNCHECKED_CAST")
        assertEquals(before, (backend.user("alice")["favorites"] as List<Number>).size)

        network(online)
        // Waits up to 3 s for the bar to go once the network is back.
        runFor(Duration.ofSeconds(3)) { connectionLostBar(activity) == null }
        assertNull(connectionLostBar(activity))
    }
}
