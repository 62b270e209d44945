/*
 * Clears the framework's current user first, then ignores the incoming flag and emits whatever
 * UserDao.waitForRealm returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.Framework
import com.ralralix.framework.dao.UserDao
import rx.Observable
import rx.functions.Func1

internal object LogoutUserFunc : Func1<Boolean, Observable<Boolean>> {
    override fun call(wasLoggedOut: Boolean?): Observable<Boolean> {
        Framework.setCurrentUser(null)
        return UserDao.waitForRealm()
    }
}
