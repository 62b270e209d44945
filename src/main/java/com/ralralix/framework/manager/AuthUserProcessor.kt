package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

/**
 * Processes the authenticated user through UserManager.linkUser: its UMCs and suggested merchants
 * are loaded, then it is saved and becomes the current user.
 */
internal object AuthUserProcessor : Func1<User, Observable<User>> {

    override fun call(user: User): Observable<User> {
        return UserManager.linkUser(user)
    }

}
