/*
 * Links the incoming user through UserManager.linkUser and emits that call's result.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserSessionUpdater : Func1<User, Observable<User>> {
    override fun call(user: User): Observable<User> {
        return UserManager.linkUser(user)
    }
}
