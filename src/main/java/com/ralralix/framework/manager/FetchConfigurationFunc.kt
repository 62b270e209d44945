package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal class FetchConfigurationFunc(private val userId: String) : Func1<Boolean, Observable<Boolean>> {
    override fun call(hasAccount: Boolean?): Observable<Boolean> {
        // Only an explicit true registers the device token; false or null emits true directly.
        return if (hasAccount == true) ConfigurationManager.registerFcmToken(userId) else Observable.just(true)
    }
}
