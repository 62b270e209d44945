/*
 * Ignores its input, including null, and always emits a single true.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object TrueEmitter : Func1<Boolean?, Observable<Boolean>> {

    override fun call(value: Boolean?): Observable<Boolean> {
        return Observable.just(true)
    }

}
