/*
 * Serves as the flatMap function that swaps a merchants result for a fixed user, so the user is
 * emitted once per merchants list received.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import rx.functions.Func1
import rx.Observable

/**
 * Emits the wrapped [User], ignoring the merchants list.
 */
internal class UserSupplier3(val user: User) : Func1<List<Merchant>, Observable<User>> {
    override fun call(merchants: List<Merchant>): Observable<User> {
        return Observable.just(user)
    }
}
