/*
 * Stores a non-null user in AppState and emits it; null is emitted without touching the stored
 * user.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.AppState
import rx.Observable
import rx.functions.Func1

internal object UserStorer : Func1<User?, Observable<User?>> {

    override fun call(user: User?): Observable<User?> =
        user?.run {
            AppState.setUser(user)
            Observable.just<User?>(user)
        } ?: Observable.just<User?>(null)

}
