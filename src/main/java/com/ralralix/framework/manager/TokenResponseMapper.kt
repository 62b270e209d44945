/*
 * Wraps a response's token string in a Token, or emits NullTokenException when the response
 * carries none.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.exception.NullTokenException
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.model.token.TokenResponseJson
import rx.Observable
import rx.functions.Func1

internal object TokenResponseMapper : Func1<TokenResponseJson, Observable<Token>> {

    override fun call(body: TokenResponseJson): Observable<Token> {
        body.token?.let { return Observable.just(Token(it)) }
        // Returned as Observable.error rather than thrown.
        return Observable.error(NullTokenException("from API - getVisitorToken()"))
    }
}
