/*
 * Emits a token's string value, for chains that need the raw token text.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.functions.Func1

internal object TokenStringExtractor : Func1<Token, Observable<String>> {

    override fun call(t: Token): Observable<String> {
        return Observable.just(t.stringValue)
    }
}
