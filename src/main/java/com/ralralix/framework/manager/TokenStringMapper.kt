package com.ralralix.framework.manager

import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.functions.Func1

internal object TokenStringMapper : Func1<Token?, Observable<String>> {
    /**
     * Only a valid token's string is emitted directly. An invalid or null token defers to
     * TokenManager.getVisitorToken().
     */
    override fun call(token: Token?): Observable<String> {
        return token?.run {
            when {
                isValid() -> Observable.just(stringValue)
                else -> TokenManager.getVisitorToken()
            }
        }
                ?: TokenManager.getVisitorToken()
    }
}
