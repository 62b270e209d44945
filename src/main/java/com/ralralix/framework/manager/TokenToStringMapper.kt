/*
 * Emits a present token's string without checking validity; a null token falls back to
 * TokenManager.getTokenKey().
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.functions.Func1

internal object TokenToStringMapper : Func1<Token?, Observable<String>> {
    override fun call(token: Token?): Observable<String> {
        return token?.run { Observable.just(this.stringValue) } ?: TokenManager.getTokenKey()
    }
}
