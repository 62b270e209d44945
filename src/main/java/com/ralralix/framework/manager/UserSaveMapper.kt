/*
 * Stores a non-null user as AppState's current user, then emits the input unchanged, null
 * included.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserSaveMapper : Func1<User?, Observable<User?>> {

    override fun call(user: User?): Observable<User?> {
        user?.run { AppState.Framework.setCurrentUser(this) }
        return Observable.just(user)
    }
}
