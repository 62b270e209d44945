package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal object VoucherStorer : Func1<List<Voucher>, Observable<List<Voucher>>> {

    /**
     * Same call as VoucherSaver; both persist through VoucherRepository.saveVouchers.
     */
    override fun call(vouchers: List<Voucher>) = VoucherRepository.saveVouchers(vouchers)

}
