/*
 * Passes the user to UserManager.linkUser and continues the chain with whatever that call emits.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object ReloadUserDetailsFunc : Func1<User, Observable<User>> {
    override fun call(t: User): Observable<User> {

        return UserManager.linkUser(t)
    }
}
