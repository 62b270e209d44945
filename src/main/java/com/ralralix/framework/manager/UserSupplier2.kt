/*
 * Discards the incoming Boolean, which may be null, and emits the user fixed at construction.
 * UserRefresher2 uses it after waitForRealm.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class UserSupplier2(private val user: User) : Func1<Boolean, Observable<User>> {
    override fun call(aBoolean: Boolean?): Observable<User> {
        return Observable.just(user)
    }
}
