/*
 * Replaces any error, or null, with a single true, so the stream ends successfully.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object ErrorToTrueMapper : Func1<Throwable?, Observable<out Boolean>> {
    override fun call(throwable: Throwable?): Observable<Boolean> {
        return Observable.just(true)
    }
}
