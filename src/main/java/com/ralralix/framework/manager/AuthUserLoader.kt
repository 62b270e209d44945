package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.json.AuthJson
import rx.functions.Func1
import rx.Observable

/**
 * Converts provided [AuthJson] to an [User] object using [processAuthJson] method in UserManager.
 */
internal class AuthUserLoader(private val forceRefresh: Boolean) : Func1<AuthJson, Observable<User>> {


    override fun call(authJson: AuthJson): Observable<User> {
        // forceRefresh is fixed at construction, so every AuthJson given to this instance gets the
        // same value.
        return UserManager.processAuthJson(authJson, forceRefresh)
    }
}
