package fr.tallano.ralralix.activity

import android.app.NotificationManager
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.inscription.PostInscriptionFirstStepFragment
import fr.tallano.ralralix.ui.certification.CertificationFragment
import fr.tallano.ralralix.ui.certification.PhoneEditTextView
import fr.tallano.ralralix.fragment.dialog.SkipCertificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J7: the autologin link with showSPI opens the post-sign-up onboarding; three picked shops become the user's favourites on the server. */
class PostInscriptionTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun skipDialog(spi: PostInscriptionActivity) = spi.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is SkipCertificationDialog }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun threePickedShopsAreSavedAsFavourites() {
        // notifications off: the notifications step comes last
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val start = launch("ralralix://user/autologin/?login=alice&key=a1c3e5f7091b2d4f6a8c0e2f4b6d8f01&showSPI=true")
        runFor(Duration.ofSeconds(20)) { shadowOf(start).peekNextStartedActivity() != null }
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(PostInscriptionActivity::class.java.name, intent.component?.className)
        val spi = Robolectric.buildActivity(PostInscriptionActivity::class.java, intent).setup().get()
        // alice is not certified: the first step offers her the certification, its button in sight
        val certify = spi.findViewById<View>(R.id.certification_framelayout).findViewById<View>(R.id.button)
        assertTrue(certify.isShown && certify.height > 0)
        // the phone number she would type reads on the step
        assertTrue(readable(spi.findViewById<View>(R.id.certification_framelayout).findViewById<PhoneEditTextView>(R.id.edittext).etPhone))

        spi.findViewById<View>(R.id.post_inscription_next_button).performClick()
        // alice is not certified: she says she will certify later
        runFor(Duration.ofSeconds(2)) { skipDialog(spi) != null }
        skipDialog(spi)!!.requireView().findViewById<View>(R.id.skip_certification_yes).performClick()
        val grid = { recyclers(spi.window.decorView).firstOrNull { (it.adapter?.itemCount ?: 0) >= 3 } }
        runFor(Duration.ofSeconds(10)) { grid() != null }
        val shops = grid()!!
        // each shop's tile, on every page of the step, shows its logo in a colour of its own
        val grids = recyclers(spi.window.decorView).filter { (it.adapter?.itemCount ?: 0) >= 3 }
        val logos = { grids.flatMap { g -> (0 until g.childCount).map { g.getChildAt(it).findViewById<ImageView>(R.id.post_inscription_merchant_logo) } } }
        runFor(Duration.ofSeconds(10)) { logos().all { it.drawable != null } }
        val colours = logos().map { middleColour(it) }
        assertEquals(colours.size, colours.toSet().size)
        // the pages' dots show, the current one whole
        assertTrue(dotsShow(spi.window.decorView, spi.findViewById(R.id.post_inscription_second_step_page_dot)))
        val next = spi.findViewById<TextView>(R.id.post_inscription_next_button)
        val picked = (4 until 7).map { shops.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); spi.isLandscape().last() }
        // two picked are not enough: the alert asks for three
        shops.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        next.performClick()
        runFor(Duration.ofSeconds(2)) { ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.findViewById<TextView>(android.R.id.message).text.contains("3"))
        alert.dismiss()
        // until then 'Next' looks greyed, and reads on the bar
        assertTrue(next.currentTextColor != Color.WHITE && readable(next))
        shops.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        // with three, 'Next' turns white and reads on the bar, as 'Previous' does
        assertTrue(readable(next) && readable(spi.findViewById(R.id.post_inscription_previous_button)))
        next.performClick()

        // the notifications step offers to turn them on, and doesn't say they are on
        runFor(Duration.ofSeconds(2)) { spi.findViewById<View>(R.id.post_inscription_third_step_button).isShown }
        assertTrue(spi.findViewById<View>(R.id.post_inscription_third_step_button).isShown)
        assertFalse(spi.findViewById<View>(R.id.post_inscription_third_step_notifications_activated_text).isShown)
        assertEquals(spi.getString(R.string.post_inscription_end_up), next.text.toString())
        assertTrue(readable(next))
        // Previous, then Next again: the certification step, rebuilt from its saved state on the way back, works on the tabs it shows
        tap(spi.findViewById(R.id.post_inscription_previous_button))
        runFor(Duration.ofSeconds(1)) { false }
        val certification = spi.supportFragmentManager.fragments.filterIsInstance<PostInscriptionFirstStepFragment>().single()
                .childFragmentManager.findFragmentByTag("certification_fragment") as CertificationFragment
        assertTrue(certification.adapter.firstTab.isAdded && certification.adapter.secondTab.isAdded)
        tap(next)
        runFor(Duration.ofSeconds(2)) { spi.findViewById<View>(R.id.post_inscription_third_step_button).isShown }
        next.performClick()

        runFor(Duration.ofSeconds(10)) { favourites().containsAll(picked) }
        assertEquals(picked.sorted(), favourites().sorted())
    }

    @Suppress("UNCHECKED_CAST")
    private fun favourites() = (backend.user("alice")["favorites"] as List<Number>).map { it.toInt() }

    /** The stand-in serves the whole run: alice gets her favourites back for the tests after this one. */
    @After
    fun aliceFavouritesBack() {
        UserManager.setFavoriteMerchants(listOf(1, 5, 9)).toBlocking().single()
    }
}
