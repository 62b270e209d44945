/*
 * Passes each ArrayList of vouchers to VoucherDao.saveVouchers and returns that Observable, typed
 * as a List, for a flatMap step; the private constructor leaves the companion instance as the
 * entry point.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.functions.Func1
import rx.Observable

/**
 * Saves provided list of vouchers to storage.
 */
internal class VoucherListLoader private constructor() : Func1<ArrayList<Voucher>, Observable<List<Voucher>>> {

    companion object {
        val instance: VoucherListLoader = VoucherListLoader()
    }

    override fun call(vouchers: ArrayList<Voucher>): Observable<List<Voucher>> {
        return VoucherDao.saveVouchers(vouchers)
    }
}
