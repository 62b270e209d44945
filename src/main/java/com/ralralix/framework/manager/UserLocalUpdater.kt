package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserLocalUpdater : Func1<User, Observable<User>> {
    override fun call(user: User): Observable<User> {
        // Delegates to UserManager.saveUser and emits whatever that observable emits.
        return UserManager.saveUser(user)
    }
}
