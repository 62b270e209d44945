/*
 * Sets the user as AppState's current user before emitting it, so later steps see the stored user.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserSaver2 : Func1<User, Observable<User>> {

    override fun call(user: User): Observable<User> {
        AppState.Framework.setCurrentUser(user)
        return Observable.just(user)
    }
}
