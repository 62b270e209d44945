/*
 * Emits a new list holding the existing vouchers followed by the new ones; neither input is
 * changed and duplicates are kept.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VoucherMerger(val existingVouchers: List<Voucher>) : Func1<List<Voucher>, Observable<List<Voucher>>> {

    override fun call(newVouchers: List<Voucher>): Observable<List<Voucher>> {
        val vouchers = arrayListOf<Voucher>()
        vouchers.addAll(existingVouchers)
        vouchers.addAll(newVouchers)
        return Observable.just(vouchers)
    }

}
