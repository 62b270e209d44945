/*
 * Collects the distinct merchant ids of the given vouchers, fetches those merchants through
 * MerchantManager.getMerchantsByIds, and hands them to VoucherMerchantBinder, which attaches each
 * merchant to the vouchers sharing its id and keeps only matched vouchers.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.functions.Func1
import rx.Observable

/**
 * Attempts to load distinct merchant ids from the list of a distinct list of vouchers without merchants.
 */
internal class VoucherMerchantIdsLoader private constructor() : Func1<List<Voucher>, Observable<ArrayList<Voucher>>> {


    override fun call(vouchersWithoutMerchants: List<Voucher>): Observable<ArrayList<Voucher>> {
        val merchantIds = ArrayList<Int>()
        vouchersWithoutMerchants.forEach {
            val merchantId = it.merchantId
            // Null ids are skipped and repeats ignored, so ids 3, null, 3, 5 give [3, 5].
            if (merchantId != null && !merchantIds.contains(merchantId)) {
                merchantIds.add(merchantId)
            }
        }

        return MerchantManager.getMerchantsByIds(merchantIds.toTypedArray()).flatMap(VoucherMerchantBinder(vouchersWithoutMerchants))
    }


    companion object {
        val instance: VoucherMerchantIdsLoader = VoucherMerchantIdsLoader()
    }
}
