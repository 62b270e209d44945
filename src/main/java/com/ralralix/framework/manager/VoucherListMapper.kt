package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

object VoucherListMapper : Func1<List<Voucher>, Observable<List<Voucher>>> {
    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        // Downstream receives what saveVouchers emits, not the input list itself.
        return VoucherRepository.saveVouchers(vouchers)
    }
}
