/*
 * Runs UserManager.getFavoriteMerchants(false) and, via UserSupplier3, emits the incoming user
 * each time that call emits a list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.functions.Func1
import rx.Observable

internal class UserRefresher3() : Func1<User, Observable<User>> {
    companion object {
        val instance = UserRefresher3()
    }

    override fun call(user: User): Observable<User> {
        return UserManager.getFavoriteMerchants(false).flatMap(UserSupplier3(user))
    }
}
