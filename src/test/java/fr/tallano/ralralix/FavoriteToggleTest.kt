package fr.tallano.ralralix

import android.view.View
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J38: the heart of a merchant adds it to the signed-in user's favourites, on the server, and then shows it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteToggleTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun heartAddsTheMerchantToTheFavouritesOnTheServer() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        @Suppress("UNCHECKED_CAST")
        fun favourites() = (backend.user("alice")["favorites"] as List<Number>).map { it.toInt() }
        assertFalse(6 in favourites())

        val heart = FavoriteButtonView(activity, null)
        heart.setTarget(Merchant().apply { id = 6 })
        heart.updateIcon()
        runFor(Duration.ofSeconds(2)) { heart.composition != null }
        val plain = colour(heart)
        activity.toggleFavoriteMerchant(heart, false)
        runFor(Duration.ofSeconds(10)) { 6 in favourites() }

        assertTrue(6 in favourites())
        // the heart of a favourite looks apart from a plain one's
        assertTrue(heart.getIsFavorite() && !heart.isAnimating && colour(heart) != plain)
    }

    /** The colour at the middle of [heart] as drawn. */
    private fun colour(heart: FavoriteButtonView): Int {
        heart.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
        heart.layout(0, 0, 80, 80)
        return middleColour(heart)
    }
}
