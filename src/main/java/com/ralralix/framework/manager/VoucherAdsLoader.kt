package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.functions.Func1
import rx.Observable

/**
 * Hands provided list of vouchers over to [VoucherRepository].
 */
internal class VoucherAdsLoader private constructor() : Func1<List<Voucher>, Observable<List<Voucher>>> {
    

    companion object {
        val instance: VoucherAdsLoader = VoucherAdsLoader()
    }

    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        // Storing the vouchers and choosing what list to return are both left to
        // VoucherRepository.saveVouchers.
        return VoucherRepository.saveVouchers(vouchers)
    }
}
