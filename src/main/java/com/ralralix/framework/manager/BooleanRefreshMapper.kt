/*
 * Turns a success flag into a stream: true reloads the user first and then re-emits true, while
 * false passes straight through.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object BooleanRefreshMapper : Func1<Boolean, Observable<Boolean>> {
    override fun call(response: Boolean): Observable<Boolean> {
        return if (response) {
            UserManager.reloadUser(true).flatMap(ConstantBooleanMapper(response))
        } else {
            Observable.just(response)
        }
    }
}
