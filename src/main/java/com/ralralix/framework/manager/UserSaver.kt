/*
 * Sets the given user as AppState.currentUser and passes it on. A null user leaves the current
 * user untouched but is still emitted.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserSaver : Func1<User?, Observable<User?>> {
    override fun call(user: User?): Observable<User?> {
        if (user != null) {
            AppState.currentUser = user
        }
        return Observable.just(user)
    }
}
