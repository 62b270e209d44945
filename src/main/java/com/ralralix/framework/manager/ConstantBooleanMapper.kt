/*
 * Discards the user it receives and emits the flag fixed at construction, so a user reload can end
 * a Boolean chain.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class ConstantBooleanMapper(private val value: Boolean) : Func1<User, Observable<Boolean>> {
    override fun call(response: User): Observable<Boolean> {
        return Observable.just(value)
    }
}
