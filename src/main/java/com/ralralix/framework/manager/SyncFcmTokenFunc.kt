/*
 * With a non-null FCM token, feeds the login state to FetchConfigurationFunc and then links the
 * token through LinkFcmTokenFunc; a null token skips both steps and emits true.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.Framework
import com.ralralix.framework.extensions.toObservable
import rx.Observable
import rx.functions.Func1

internal object SyncFcmTokenFunc : Func1<String?, Observable<Boolean>> {
    override fun call(fcmToken: String?): Observable<Boolean> {
        val hasUserAccount = fcmToken != null
        return if (hasUserAccount) {
            toObservable(Framework.isUserLoggedIn())
                    .flatMap(FetchConfigurationFunc(fcmToken as String))
                    .flatMap(LinkFcmTokenFunc(fcmToken))
        } else {
            Observable.just(true)
        }
    }
}
