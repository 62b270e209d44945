/*
 * Checks how tokens are kept and how requests are signed. AppPrefs stores tokens encrypted and
 * hands back only unexpired ones, TokenManager asks the server for a visitor token once and reuses
 * it, and CryptoUtils signs with an HMAC that the test recomputes on its own with the JDK Mac.
 */
package com.ralralix.framework.signing

import android.util.Base64
import com.ralralix.framework.AppConfig
import com.ralralix.framework.BackendTest
import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.preferences.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** J20: tokens kept through the preferences, the visitor token asked for once, and the request signature. */
class TokenSigningTest : BackendTest() {

    /**
     * Builds a three-part token whose middle part is the Base64 of a JSON payload carrying an
     * expiry in epoch seconds; the first and last parts are plain words, since only the payload's
     * claims are read back.
     */
    private fun token(exp: Long): String {
        val payload = Base64.encodeToString("""{"exp":$exp,"data":{"substitutionDate":"2026-01-01"}}""".toByteArray(), Base64.NO_WRAP)
        return "header.$payload.signature"
    }

    @Test
    fun userTokenIsStoredEncryptedAndReadBackEqual() {
        // An expiry one hour ahead: currentTimeMillis() / 1000 + 3600 seconds.
        val value = token(System.currentTimeMillis() / 1000 + 3600)
        AppPrefs.saveToken(app, value).toBlocking().single()

        val stored = AppPrefs.getUserToken(app)!!
        // The stored string differs from the token and lacks its first part, so it was not saved
        // as given.
        assertNotEquals(value, stored)
        assertFalse(stored.contains("header"))
        val read = AppPrefs.readStoredToken(app).toBlocking().single()
        assertEquals(value, read.stringValue)
        assertEquals("2026-01-01", read.substitutionDate)
        assertEquals(value, AppConfig.refreshToken.stringValue)
    }

    @Test
    fun expiredStoredTokenIsNotHandedOut() {
        // An expiry 60 seconds in the past makes the stored token read back as null.
        AppPrefs.saveToken(app, token(System.currentTimeMillis() / 1000 - 60)).toBlocking().single()
        assertNull(AppPrefs.readStoredToken(app).toBlocking().single())
    }

    @Test
    fun visitorTokenIsAskedForOnceAndKept() {
        // Clearing the config's token makes the first call ask the server; the second must return
        // the same string without a new one.
        AppConfig.setToken(null)
        val token = TokenManager.getVisitorToken().toBlocking().single()
        assertTrue(Token(token).isValid())
        assertEquals(token, TokenManager.getVisitorToken().toBlocking().single())
    }

    @Test
    fun signatureIsTheHmacOfPublicKeyNonceDateAndInstallId() {
        val date = DateUtils.currentTimestamp()
        val signature = CryptoUtils.createSignature("YOUR_APP_ID", "nonce-1", date, AppConfig.appInstallId)

        val mac = Mac.getInstance("HmacSHA256")
        // The hex key becomes bytes two characters at a time, each pair parsed in base 16; the
        // signed text joins the four inputs with pipes, and the Base64 without line wraps must
        // match. Changing only the nonce must change the signature.
        val key = Defaults.KEY_ENCRYPTION.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        val expected = Base64.encodeToString(mac.doFinal("YOUR_APP_ID|nonce-1|$date|${AppConfig.appInstallId}".toByteArray()), Base64.NO_WRAP)
        assertEquals(expected, signature)
        assertNotEquals(signature, CryptoUtils.createSignature("YOUR_APP_ID", "nonce-2", date, AppConfig.appInstallId))
    }
}
