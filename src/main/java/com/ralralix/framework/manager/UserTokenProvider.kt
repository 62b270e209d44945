/*
 * Ignores the incoming user and emits the token key read through TokenManager.getTokenKey.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserTokenProvider : Func1<User, Observable<String>> {

    override fun call(user: User): Observable<String> {
        return TokenManager.getTokenKey()
    }

}
