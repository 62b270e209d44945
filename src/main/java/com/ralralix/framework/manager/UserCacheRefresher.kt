/*
 * Stores a non-null user as the current session user, then re-emits the input unchanged, so a null
 * user passes through as null.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.session.setCurrentUser
import rx.Observable
import rx.functions.Func1

internal object UserCacheRefresher : Func1<User?, Observable<User?>> {

    override fun call(user: User?): Observable<User?> {
        if (user != null) setCurrentUser(user)

        return Observable.just(user)
    }

}
