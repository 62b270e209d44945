/*
 * Encrypts the raw token string with the default key and saves it as the user token. It then
 * builds a Token from the plain string, publishes it through AppConfig.setRefreshToken and emits
 * it; ReadStoredToken reads this back.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.signing.CryptoUtils
import rx.Observable
import rx.Subscriber

class SaveToken(private val context: Context, private val tokenValue: String) : Observable.OnSubscribe<Token>
{
    override fun call(subscriber: Subscriber<in Token>)
    {
        var token: Token? = null

        val tokenString = CryptoUtils.encryptWithDefaultKey(tokenValue)
        AppPrefs.setUserToken(context, tokenString)

        token = Token(tokenValue)
        AppConfig.setRefreshToken(token)

        subscriber.onNext(token)
        subscriber.onCompleted()
    }
}
