/*
 * Loads the vouchers for one merchant id through VoucherDao and passes them to VoucherLoader,
 * which is given this instance and with it the stored merchant.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class MerchantVouchersLoader(val merchant: Merchant) : Func1<Int?, Observable<List<Voucher>>> {

    override fun call(merchantId: Int?): Observable<List<Voucher>> {
        return if (merchantId != null) {
            VoucherDao.findVouchers(merchantId).flatMap(VoucherLoader(this))
        } else {
            // A null id yields an empty list without any query.
            Observable.just(ArrayList<Voucher>())
        }
    }
}
