/*
 * Ignores the incoming flag and emits whatever AbstractStoreFacade.clearDatabase returns.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object ClearDatabaseFunc : Func1<Boolean, Observable<Boolean>> {
    override fun call(shouldContinue: Boolean?): Observable<Boolean> {
        return AbstractStoreFacade.clearDatabase()
    }
}
