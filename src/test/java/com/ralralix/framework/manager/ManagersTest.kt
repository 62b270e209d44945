/*
 * Exercises the user manager against the test backend, each call made blocking with
 * toBlocking().single() so every assertion follows a finished server round trip. A login leaves
 * the current user in AppState and a token in the preferences, and later calls rely on that
 * session, so each test logs in first; the backend's own record of the user is then read back to
 * show that a change reached the server and not only local state.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.BackendTest
import com.ralralix.framework.preferences.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The managers as the app calls them, against the backend stand-in. */
class ManagersTest : BackendTest() {

    /**
     * Blocks until the login emits its single user; a refused login rethrows its error here.
     */
    private fun logInAlice() = UserManager.logUser("alice", ALICE_KEY, false).toBlocking().single()

    @Test
    fun loginByKeyKeepsTokenAndUserAndAWrongKeyIsRefused() {
        val user = logInAlice()
        assertEquals("alice", user.getLogin())
        assertEquals("alice", AppState.getCurrentUser()!!.getLogin())
        assertNotNull(AppPrefs.getUserToken(app))
        assertTrue(AppPrefs.readStoredToken(app).toBlocking().single().isValid())

        AppState.setCurrentUser(null)
        // runCatching turns the error of a login that pairs another account with this key into a
        // failure result instead of ending the test.
        val refused = runCatching { UserManager.logUser("bob", ALICE_KEY, false).toBlocking().single() }
        assertTrue(refused.isFailure)
        assertNull(AppState.getCurrentUser())
    }

    @Test
    fun favouriteMerchantAndWishRoundTripThroughTheServer() {
        logInAlice()
        @Suppress("UNCHECKED_CAST")
        fun remote(key: String) = (backend.user("alice")[key] as List<Number>).map { it.toInt() }
        assertFalse(3 in remote("favorites"))

        UserManager.addMerchantToFavorites(3, false).toBlocking().single()
        assertTrue(3 in remote("favorites"))
        UserManager.removeMerchantFromFavorites(3).toBlocking().single()
        assertFalse(3 in remote("favorites"))

        UserManager.addOfferToWishlist(4).toBlocking().single()
        assertTrue(4 in remote("wishes"))
        assertTrue(4 in AppState.getCurrentUser()!!.getWishes()!!)
        UserManager.removeOfferFromWishlist(4).toBlocking().single()
        assertFalse(4 in remote("wishes"))
    }

    companion object {
        const val ALICE_KEY = "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01"
    }
}
