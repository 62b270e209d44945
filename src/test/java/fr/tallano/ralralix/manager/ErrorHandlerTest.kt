package fr.tallano.ralralix.manager

import android.os.Looper
import android.widget.TextView
import com.ralralix.framework.BackendTest
import com.ralralix.framework.network.client.UserClient
import fr.tallano.ralralix.BaseAuthActivity
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.UnknownHostException

/**
 * ErrorHandler turns an error into the alert the user reads: an API error name into its
 * error_server_<name> text, a network failure into the network text, anything else into the
 * default text.
 */
class ErrorHandlerTest : BackendTest() {

    /** The smallest screen ErrorHandler can report on. */
    class ReportingActivity : BaseAuthActivity() {
        override fun onSessionStarted() {}
        override fun onSessionEnded() {}
        override fun handleOfflineState() {}
        override fun refreshContent() {}
    }

    private fun alertFor(error: Throwable): String {
        val activity = Robolectric.buildActivity(ReportingActivity::class.java).create().get()
        ErrorHandler.handleError(activity, error)
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        return message.text.toString()
    }

    @Test
    fun apiErrorNameShowsItsMessage() {
        // The backend refuses a wrong key with the API error "bad_credentials".
        val refusal = runCatching { UserClient.logUserWithToolbarKey("alice", "not-alice-key").toBlocking().single() }
                .exceptionOrNull()!!
        assertEquals(app.getString(R.string.error_server_bad_credentials), alertFor(refusal))
    }

    @Test
    fun networkFailureShowsTheNetworkMessage() {
        assertEquals(app.getString(R.string.error_network), alertFor(UnknownHostException("api.example")))
    }

    @Test
    fun otherErrorShowsTheDefaultMessage() {
        assertEquals(app.getString(R.string.error_default), alertFor(IllegalStateException("unexpected")))
    }
}
