/*
 * Drops the incoming Boolean, even a null one, and continues with AbstractStoreFacade.refresh().
 */
package com.ralralix.framework.manager

import rx.functions.Func1
import rx.Observable

internal object IgnoreInputMapper : Func1<Boolean?, Observable<Boolean>> {
    override fun call(ignored: Boolean?): Observable<Boolean> {
        return AbstractStoreFacade.refresh()
    }
}
