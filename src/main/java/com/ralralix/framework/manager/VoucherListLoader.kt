package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.b.o
import rx.g_2

/**
 * Saves provided list of vouchers to storage.
 */
internal class VoucherListLoader private constructor() : o<ArrayList<Voucher>, g_2<List<Voucher>>> {

    companion object {
        val instance: VoucherListLoader = VoucherListLoader()
    }

    override fun call(vouchers: ArrayList<Voucher>): g_2<List<Voucher>> {
        // This takes an ArrayList and returns whatever VoucherDao.saveVouchers gives back.
        return VoucherDao.saveVouchers(vouchers)
    }
}
