/*
 * Fills out a short list of connected vouchers with top vouchers.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class TopVoucherFiller(private val offset: Int, private val limit: Int) : Func1<List<Voucher>, Observable<List<Voucher>>> {

    override fun call(connectedVouchers: List<Voucher>): Observable<List<Voucher>> =
        if (connectedVouchers.size < 5) VoucherRepository.getTopVouchers(offset, limit).flatMap(VoucherMerger(connectedVouchers))
        else Observable.just(connectedVouchers)

}
