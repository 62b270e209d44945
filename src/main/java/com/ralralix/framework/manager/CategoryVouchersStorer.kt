package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal object CategoryVouchersStorer : Func1<List<Voucher>, Observable<List<Voucher>>> {
    /**
     * Persists the vouchers of a category page through VoucherRepository.saveVouchers, like
     * VoucherStorer does for top vouchers.
     */
    override fun call(vouchers: List<Voucher>) = VoucherRepository.saveVouchers(vouchers)
}
