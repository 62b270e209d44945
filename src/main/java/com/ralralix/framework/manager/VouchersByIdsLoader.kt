/*
 * Decides whether locally found vouchers are enough or whether all the ids must be fetched from
 * the API.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.VoucherClient
import rx.Observable
import rx.functions.Func1

internal class VouchersByIdsLoader(
    private val idsLoader: VoucherIdsLoader,
    private val voucherIds: Array<Int>
) : Func1<List<Voucher>, Observable<List<Voucher>>> {
    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        // When the local count equals the loader's ids count, for example 3 found for 3 ids, no
        // network call is made.
        return if (vouchers.size == idsLoader.ids.size) {
            Observable.just(vouchers)
        } else {
            VoucherClient.getVouchersByIds(voucherIds)
                .flatMap(VoucherMapper2())
                .onErrorResumeNext(VouchersErrorFallback(vouchers))
        }
    }
}
