package com.ralralix.framework.manager

import com.ralralix.framework.model.voucher.dao.Voucher
import rx.b.o
import rx.g_2

/**
 * Hands provided list of vouchers over to [VoucherRepository].
 */
internal class VoucherAdsLoader private constructor() : o<List<Voucher>, g_2<List<Voucher>>> {
    

    companion object {
        val instance: VoucherAdsLoader = VoucherAdsLoader()
    }

    override fun call(vouchers: List<Voucher>): g_2<List<Voucher>> {
        // Storing the vouchers and choosing what list to return are both left to
        // VoucherRepository.saveVouchersFrom.
        return VoucherRepository.saveVouchersFrom(vouchers)
    }
}
