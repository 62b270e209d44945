package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

/**
 * Fetches the authenticated user from the API with the user token just persisted. The user id is
 * not sent: the token tells the server who the user is.
 */
internal object AuthUserFetcher : Func1<String, Observable<User>> {

    override fun call(userId: String?): Observable<User> {
        return UserClient.refreshUser()
    }

}
