/*
 * Replaces a failed voucher fetch with the given list when ErrorRecovery judges the error
 * recoverable, and rethrows any other error from call.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VouchersErrorFallback(
    private val vouchers: List<Voucher>
) : Func1<Throwable, Observable<List<Voucher>>> {
    override fun call(e: Throwable): Observable<List<Voucher>> {
        val returnObservable = Observable.just(vouchers)
        return ErrorRecovery.recoverOrRethrow(e, returnObservable)
    }
}
