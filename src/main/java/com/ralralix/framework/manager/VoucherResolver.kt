/*
 * Emits the given voucher if present; for null, it fetches the voucher by the constructor id,
 * saves the result through VoucherSaver and emits the first entry.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.VoucherClient
import rx.Observable
import rx.functions.Func1

internal class VoucherResolver(private val voucherId: Int) : Func1<Voucher?, Observable<Voucher>> {

    override fun call(voucher: Voucher?): Observable<Voucher> = voucher?.run {
        Observable.just(voucher)
    } ?: run {
        // An empty fetch result makes FirstVoucherSelector throw.
        VoucherClient.getVouchersByIds(arrayOf(voucherId)).flatMap(VoucherSaver).flatMap(FirstVoucherSelector)
    }

}
