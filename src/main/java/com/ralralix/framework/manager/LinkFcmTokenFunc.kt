/*
 * Ignores the incoming flag and calls UserClient.linkUserToFCMToken with the token given at
 * construction, emitting its result.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal class LinkFcmTokenFunc(private val fcmToken: String) : Func1<Boolean, Observable<Boolean>> {
    override fun call(hasAccount: Boolean?): Observable<Boolean> {
        return UserClient.linkUserToFCMToken(fcmToken)
    }
}
