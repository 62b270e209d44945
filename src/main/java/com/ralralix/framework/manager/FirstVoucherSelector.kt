/*
 * Emits the first voucher of the list; an empty list makes first() throw NoSuchElementException.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal object FirstVoucherSelector : Func1<List<Voucher>, Observable<Voucher>> {

    override fun call(vouchers: List<Voucher>): Observable<Voucher> = Observable.just(vouchers.first())

}
