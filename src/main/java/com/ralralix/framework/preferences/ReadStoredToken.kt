/*
 * Loads the token stored under the user-token preference and emits it, or null. Decryption with
 * the default key is tried first, and when it returns null the raw string is parsed as JSON into a
 * StoredTokenHolder. A Token built either way is kept, and passed to AppConfig.setRefreshToken,
 * only if isValid holds.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.signing.CryptoUtils
import com.squareup.moshi.Moshi
import rx.Observable
import rx.Subscriber

class ReadStoredToken(private val context: Context) : Observable.OnSubscribe<Token?>
{
    override fun call(subscriber: Subscriber<in Token?>)
    {
        var token: Token? = null

        AppPrefs.getUserToken(context)?.let()
        {
            CryptoUtils.decryptWithDefaultKey(it)?.let()
            { clearToken ->

                token = Token(clearToken)
                if (!token!!.isValid())
                    token = null
                else
                    AppConfig.setRefreshToken(token)
            } ?: run()
            {
                // Value can't be decrypted: read it as a JSON token holder

                val moshi = Moshi.Builder().build()
                // Parse exceptions are caught and turned into null, so bad JSON leads to an
                // emitted null rather than an error.
                val holder = try { moshi.adapter<StoredTokenHolder>(StoredTokenHolder::class.java).fromJson(it) } catch (e: Exception) { null }
                holder?.token?.let()
                {
                    token = Token(it)
                    if (!token!!.isValid())
                        token = null
                    else
                        AppConfig.setRefreshToken(token)
                }
            }
        }

        subscriber.onNext(token)
        subscriber.onCompleted()
    }
}
