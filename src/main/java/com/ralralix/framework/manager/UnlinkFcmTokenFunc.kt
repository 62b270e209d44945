/*
 * Emits the result of UserClient.unlinkUserFromFCMToken for a non-null token; a null token skips
 * the call and emits true.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object UnlinkFcmTokenFunc : Func1<String?, Observable<Boolean>> {
    override fun call(fcmToken: String?): Observable<Boolean> {
        return if (fcmToken != null) {
            UserClient.unlinkUserFromFCMToken(fcmToken)
        } else {
            Observable.just(true)
        }
    }
}
