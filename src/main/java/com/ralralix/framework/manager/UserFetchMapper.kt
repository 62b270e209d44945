/*
 * Passes each user to UserManager.linkUser and emits what that call returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserFetchMapper : Func1<User, Observable<User>> {
    override fun call(user: User): Observable<User> = UserManager.linkUser(user)
}
