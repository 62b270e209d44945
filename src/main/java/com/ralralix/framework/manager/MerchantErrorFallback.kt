package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantErrorFallback : Func1<Throwable, Observable<MutableList<Merchant>>> {
    /**
     * A recoverable error gives an empty merchant list; any other error is rethrown from this
     * call.
     */
    override fun call(e: Throwable): Observable<MutableList<Merchant>> {
        val returnObservable = Observable.just<MutableList<Merchant>>(ArrayList())
        return ErrorRecovery.recoverOrRethrow(e, returnObservable)
    }
}
