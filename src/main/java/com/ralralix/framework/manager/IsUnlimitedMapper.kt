/*
 * Emits true only when the constructed expectedId equals -1; the incoming value is ignored.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

class IsUnlimitedMapper(private val expectedId: Long?) : Func1<Long?, Observable<Boolean>> {

    override fun call(t: Long?): Observable<Boolean> {
        return Observable.just(expectedId != null && expectedId == -1L)
    }

}
