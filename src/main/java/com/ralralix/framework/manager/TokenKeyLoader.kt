package com.ralralix.framework.manager

import com.ralralix.framework.model.token.Token
import rx.Observable
import rx.functions.Func1

/**
 * The user bearer from the refresh token: its string while it is valid, else a new login with the
 * stored login and toolbar key.
 */
internal class TokenKeyLoader : Func1<Token?, Observable<String>> {
    override fun call(token: Token?): Observable<String> =
            if (token != null && token.isValid()) Observable.just(token.stringValue)
            else TokenManager.getToolbarKeyFromPreferences()

    companion object {
        val instance = TokenKeyLoader()
    }
}
