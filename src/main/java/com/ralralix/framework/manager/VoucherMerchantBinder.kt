package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.functions.Func1
import rx.Observable

/**
 * Binds provided list of vouchers from the parent stream with the merchant list provided from it's own stream.
 */
internal class VoucherMerchantBinder(private val vouchers: List<Voucher>) : Func1<List<Merchant>, Observable<ArrayList<Voucher>>> {
    override fun call(merchants: List<Merchant>): Observable<ArrayList<Voucher>> {
        val result = ArrayList<Voucher>()
        // Vouchers that match no merchant are dropped, and a voucher matching two merchants with
        // one id is added twice.
        vouchers.forEach { voucher ->
            merchants.forEach { merchant ->
                if (voucher.merchantId == merchant.id) {
                    // This changes the voucher in place, so the caller's list also sees the
                    // merchant.
                    voucher.merchant = merchant
                    result.add(voucher)
                }
            }
        }

        return Observable.just<ArrayList<Voucher>>(result)
    }
}
