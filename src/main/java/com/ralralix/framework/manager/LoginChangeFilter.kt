package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

/**
 * Tells whether [login] is another account than the stored user's: true when no user is stored or
 * its login differs, false when the same user logs in again.
 */
internal class LoginChangeFilter(private val login: String) : Func1<User?, Observable<Boolean>> {

    override fun call(storedUser: User?): Observable<Boolean> {
        return Observable.just(storedUser?.getLogin() != login)
    }

}
