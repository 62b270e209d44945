/*
 * Saves a voucher list through VoucherRepository.saveVouchers in a flatMap chain;
 * VouchersByIdsLoader uses it after fetching vouchers from the API.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VoucherMapper2 : Func1<List<Voucher>, Observable<List<Voucher>>> {
    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        return VoucherRepository.saveVouchers(vouchers)
    }
}
