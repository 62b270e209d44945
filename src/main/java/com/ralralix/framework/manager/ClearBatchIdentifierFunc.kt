/*
 * Clears the user identifier stored in the Batch SDK, then passes the incoming logout flag on
 * unchanged.
 */
package com.ralralix.framework.manager

import com.batch.android.Batch
import rx.Observable
import rx.functions.Func1

internal object ClearBatchIdentifierFunc : Func1<Boolean, Observable<Boolean>> {
    override fun call(wasLoggedOut: Boolean?): Observable<Boolean> {
        Batch.User.editor().setIdentifier(null).save()
        return Observable.just(wasLoggedOut)
    }

}
