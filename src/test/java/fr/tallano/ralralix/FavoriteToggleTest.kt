package fr.tallano.ralralix

import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration

/** J38: the heart of a merchant adds it to the signed-in user's favourites, on the server. */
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
        activity.toggleFavoriteMerchant(heart, false)
        runFor(Duration.ofSeconds(10)) { 6 in favourites() }

        assertTrue(6 in favourites())
    }
}
