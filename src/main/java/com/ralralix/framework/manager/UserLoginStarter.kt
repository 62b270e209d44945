/*
 * Reads the user token preference, then builds a UserLoginLoader with the incoming toolbar key to
 * log in with that value.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserLoginStarter : Func1<String, Observable<User>> {

    override fun call(toolbarKey: String): Observable<User> {
        return TokenManager.getUserTokenPreference().flatMap(UserLoginLoader(toolbarKey))
    }

}
