/*
 * Saves vouchers through VoucherRepository.saveVouchers and continues with the observable that
 * call returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal object VoucherSaver : Func1<List<Voucher>, Observable<List<Voucher>>> {

    override fun call(vouchers: List<Voucher>) = VoucherRepository.saveVouchers(vouchers)

}
