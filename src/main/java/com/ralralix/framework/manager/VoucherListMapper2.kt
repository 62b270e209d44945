/*
 * Saves a voucher list through VoucherRepository.saveVouchers and emits that stream, the same work
 * VoucherMapper2 does.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VoucherListMapper2 : Func1<List<Voucher>, Observable<List<Voucher>>> {
    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        return VoucherRepository.saveVouchers(vouchers)
    }
}
