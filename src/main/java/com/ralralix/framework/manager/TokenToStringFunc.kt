package com.ralralix.framework.manager

import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.functions.Func1

internal object TokenToStringFunc : Func1<Token?, Observable<String>> {
    /**
     * A null token and an invalid token both fall back to a new visitor token from the API.
     */
    override fun call(token: Token?): Observable<String> {
        return if (token != null) {
            if (token.isValid()) {
                return Observable.just(token.stringValue)
            } else {
                TokenManager.fetchVisitorToken()
            }
        } else {
            TokenManager.fetchVisitorToken()
        }
    }
}
