/*
 * Rewrites a failed request's error. ApiErrorParser parses the body, and known keys in its message
 * become typed exceptions; anything else rethrows the original throwable.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.exception.BadCredentialsException
import com.ralralix.framework.exception.InvalidRefreshTokenException
import com.ralralix.framework.preferences.ApiErrorParser
import rx.Observable
import rx.functions.Func1

internal object ErrorMapper : Func1<Throwable, Observable<out String>> {

    override fun call(throwable: Throwable): Observable<out String> {
        val body = ApiErrorParser.parseApiError(throwable)
        // A throw here reaches the subscriber as an error. invalid_refresh_token is checked before
        // bad_credentials, so a body holding both yields InvalidRefreshTokenException.
        return body?.message?.let {
            if (it.containsKey("invalid_refresh_token")) {
                throw InvalidRefreshTokenException(it["invalid_refresh_token"] ?: "")
            } else if (it.containsKey("bad_credentials")) {
                throw BadCredentialsException(it["bad_credentials"] ?: "")
            } else {
                throw throwable
            }
        } ?: throw throwable
    }
}
