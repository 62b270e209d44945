/*
 * Logs in with the stored login string and the toolbar key given at construction; a null login
 * throws NullPointerException("No login").
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class UserLoginLoader internal constructor(private val toolbarKey: String) : Func1<String?, Observable<User>> {

    override fun call(login: String?): Observable<User> {
        return UserManager.logUser(login
                ?: throw NullPointerException("No login"), toolbarKey, false)
    }

}
