/*
 * Turns the user into the request that resends the activation email to their address; a null user
 * or a null email throws SessionExpiredException instead of calling the client.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.exception.SessionExpiredException
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object ActivationEmailResender : Func1<User?, Observable<Any>> {

    override fun call(user: User?): Observable<Any> {
        return UserClient.resendActivationEmail(user?.getEmail()
                ?: throw SessionExpiredException("resendActivationEmail: no user"))
    }

}
