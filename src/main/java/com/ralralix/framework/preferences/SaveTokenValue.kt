/*
 * Saves a ready Token's stringValue as the visitor token string and publishes the Token with
 * AppConfig.setToken, then emits it. ReadCachedToken later rebuilds the Token from that string.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.Subscriber

class SaveTokenValue(private val context: Context, private val token: Token) : Observable.OnSubscribe<Token>
{
    override fun call(subscriber: Subscriber<in Token>)
    {
        // The token string is stored as it is, not encrypted

        AppPrefs.setVisitorTokenString(context, token.stringValue)
        AppConfig.setToken(token)

        subscriber.onNext(token)
        subscriber.onCompleted()
    }
}
