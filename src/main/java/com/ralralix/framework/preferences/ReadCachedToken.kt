/*
 * Reads the visitor token string from AppPrefs, rebuilds a Token from it and emits that Token;
 * null is emitted when nothing is stored.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.Subscriber

class ReadCachedToken(private val context: Context) : Observable.OnSubscribe<Token?>
{
    override fun call(subscriber: Subscriber<in Token?>)
    {
        var token: Token? = null

        val tokenString = AppPrefs.getVisitorTokenString(context)

        tokenString?.let()
        {
            // Rebuild the Token object from its stored string

            token = Token(it)
            // A rebuilt token that fails isValid is dropped, so subscribers get null; only a valid
            // token reaches AppConfig.setToken.
            if (!token!!.isValid())
                token = null
            else
                AppConfig.setToken(token)
        }

        subscriber.onNext(token)
        subscriber.onCompleted()
    }
}
