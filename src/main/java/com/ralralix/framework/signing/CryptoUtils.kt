/*
 * Wraps AES in CBC mode with PKCS5 padding, HMAC-SHA256 and Base64 for stored values and request
 * signatures. encrypt and decrypt build their cipher through createCipher, and the default-key
 * variants pass the app install id as IV source and Defaults.KEY_ENCRYPTION as key.
 * createSignature joins its fields and signs them with hmacSha256. Exceptions inside each try are
 * logged through Logs.
 */
package com.ralralix.framework.signing

import android.util.Base64
import app.log.Logs
import com.ralralix.framework.AppConfig
import com.ralralix.framework.preferences.DateTextUtils
import java.io.UnsupportedEncodingException
import java.security.Key
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoUtils {
    companion object {
        private fun createCipher(iv: String, key: String, mode: Int): Cipher {
            lateinit var cipher: Cipher
            try {
                val ivSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
                // AES picks its key size from the byte count, so a 32-character ASCII key gives 32
                // bytes and AES-256; CBC needs an IV of exactly 16 bytes.
                val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(mode, keySpec, ivSpec)
            } catch (ex: Exception) {
                Logs.error(ex.message, ex)
            }
            return cipher
        }

        private fun hexToBytes(hexString: String): ByteArray {
            val len = hexString.length
            val bytes = ByteArray(len / 2)
            // Each step reads two hex digits, high digit first, so "3f" gives 3 shl 4 + 15 = 63;
            // the input needs an even length because index i + 1 is read.
            for (i in 0 until len step 2) {
                bytes[i / 2] = ((Character.digit(hexString[i], 16) shl 4)
                        + Character.digit(hexString[i + 1], 16)).toByte()
            }
            return bytes
        }

        private fun bytesToUtf8(bytes: ByteArray): String? {
            return try {
                String(bytes, Charsets.UTF_8)
            } catch (ex: UnsupportedEncodingException) {
                ex.printStackTrace()
                null
            }
        }

        fun decryptWithDefaultKey(value: String): String? {
            return decrypt(AppConfig.appInstallId, Defaults.KEY_ENCRYPTION, value)
        }

        fun encryptWithDefaultKey(value: String): String {
            return encrypt(AppConfig.appInstallId, Defaults.KEY_ENCRYPTION, value)
        }

        // The IV is the first 16 characters of the given iv string.
        fun encrypt(iv: String, key: String, text: String): String {
            lateinit var encryptedText: String
            try {
                val cipher = createCipher(iv.take(16), key, Cipher.ENCRYPT_MODE)
                // Trimming with it <= ' ' strips leading and trailing spaces and control
                // characters, so they do not come back after decrypt.
                val value = text.trim { it <= ' ' }
                val encryptedBytes = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
                // Base64.DEFAULT wraps long output and ends it with a newline, and the result is
                // passed through removeLineBreaks before it is returned.
                encryptedText = DateTextUtils.removeLineBreaks(base64Encode(encryptedBytes))
            } catch (ex: Exception) {
                Logs.error(ex.message, ex)
            }
            return encryptedText
        }

        fun hmacSha256(msg: String, hexKeyString: String): String {
            lateinit var digest: String
            try {
                val secret_key: Key = SecretKeySpec(hexToBytes(hexKeyString), "HmacSHA256")
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(secret_key)
                val bytes = mac.doFinal(msg.toByteArray(Charsets.UTF_8))
                val hash = StringBuffer()
                for (i in bytes.indices) {
                    // Masking with 0xFF turns a negative byte into 0..255, and single digits get a
                    // leading zero, so 0x0A becomes "0a" and the 32-byte digest always yields 64
                    // hex characters.
                    val hex = Integer.toHexString(0xFF and bytes[i].toInt())
                    if (hex.length == 1) {
                        hash.append('0')
                    }
                    hash.append(hex)
                }
                digest = hash.toString()
            } catch (ex: Exception) {
                Logs.error(ex.message, ex)
            }
            return digest
        }

        fun base64Encode(bytes: ByteArray): String {
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        fun base64Decode(encoded: String): ByteArray {
            return Base64.decode(encoded, Base64.DEFAULT)
        }

        fun decrypt(iv: String, key: String, text: String): String? {
            var decryptedText: String? = null
            try {
                val bytes = base64Decode(text)
                val cipher = createCipher(iv.take(16), key, Cipher.DECRYPT_MODE)
                val decrypted = cipher.doFinal(bytes)
                decryptedText = bytesToUtf8(decrypted)
            } catch (ex: Exception) {
                Logs.error(ex.message, ex)
            }
            return decryptedText
        }

        // HMAC-SHA256 of the pipe-joined fields, returned as Base64 of the raw hash bytes.
        fun createSignature(publicKey: String, nonce: String, dateString: String, installId: String): String {
            // Field order and the pipe separator are part of the signed text, so a verifier must
            // join the same four fields the same way.
            val message = "$publicKey|$nonce|$dateString|$installId"
            val hashResult = hmacSha256(message, Defaults.KEY_ENCRYPTION)
            // hmacSha256 returns hex text, so hexToBytes turns it back into 32 bytes, which Base64
            // encodes as 44 characters.
            return DateTextUtils.removeLineBreaks(base64Encode(hexToBytes(hashResult)))
        }

        fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }
    }
}
