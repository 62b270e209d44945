/*
 * Waits for UserDao.waitForRealm, then emits the incoming user through UserSupplier2, once for
 * each value that stream emits.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserRefresher2 : Func1<User, Observable<User>> {
    override fun call(user: User): Observable<User> {
        return UserDao.waitForRealm().flatMap(UserSupplier2(user))
    }
}
