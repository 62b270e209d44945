/*
 * Discards the user, null included, and emits true so a user chain ends in a flag.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object ReturnTrueForUserFunc : Func1<User, Observable<Boolean>> {
    override fun call(user: User?): Observable<Boolean> {
        return Observable.just(true)
    }
}
