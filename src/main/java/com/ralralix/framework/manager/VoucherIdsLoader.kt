/*
 * Reads vouchers for the given distinct ids from VoucherDao, then lets VouchersByIdsLoader decide
 * from that local result whether the API must be queried.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VoucherIdsLoader(
    val ids: List<Int>
) : Func1<List<Int>, Observable<List<Voucher>>> {
    override fun call(distinctIds: List<Int>): Observable<List<Voucher>> {
        val distinctIdsArray = distinctIds.toTypedArray()

        return VoucherDao.findVouchersByIds(distinctIdsArray)
            .flatMap(VouchersByIdsLoader(this, distinctIdsArray))
    }
}
