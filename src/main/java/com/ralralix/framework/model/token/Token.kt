/*
 * Splits a dot-separated token string and decodes its Base64 JSON payload with Moshi. It keeps the
 * expiry and the substitution date from that payload. isValid compares the expiry with the current
 * time in seconds.
 */
package com.ralralix.framework.model.token

import app.log.Logs
import com.ralralix.framework.signing.CryptoUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import org.joda.time.Instant

class Token {
    /**
     * Epoch seconds: isValid divides the current millis by 1000 before comparing.
     */
    var exp: Long? = null
    var substitutionDate: String? = null
    lateinit var stringValue: String

    constructor()

    constructor(strValue: String) {
        stringValue = strValue
        // The payload is the second dot-separated part of the token
        val parts: Array<String> = stringValue.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val part = parts[1]

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<TokenPayload> = moshi.adapter(TokenPayload::class.java)
        try {
            val decoded: ByteArray = CryptoUtils.base64Decode(part)
            // The payload JSON is read as UTF-8 into TokenPayload. On an IOException the error is
            // logged and both fields stay null.
            val fromJson = jsonAdapter.fromJson(String(decoded, charset("UTF-8")))
            exp = fromJson?.exp
            substitutionDate = fromJson?.data?.substitutionDate
        } catch (e: IOException) {
            Logs.error(e.message, e)
        }
    }

    fun isValid(): Boolean {
        val now = Instant.now().millis / 1000
        // A null exp counts as 0, so isValid returns false. With exp 1000, the result is true only
        // while now is 999 or less.
        return now < (exp ?: 0L)
    }
}
