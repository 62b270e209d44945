package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.MerchantClient
import rx.Observable
import rx.functions.Func1

/**
 * Passes the given vouchers on, or loads them when the list is empty: for a merchant page, the
 * merchant's vouchers from the server, put in display order and stored; for a page of suggested
 * vouchers, the top vouchers of the same page.
 */
internal class VoucherLoader private constructor(
    private val owner: MerchantVouchersLoader?,
    private val offset: Int,
    private val count: Int
) : Func1<List<Voucher>, Observable<List<Voucher>>> {

    constructor(owner: MerchantVouchersLoader) : this(owner, 0, 0)

    constructor(offset: Int, count: Int) : this(null, offset, count)

    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        // A non-empty list skips the server call.
        if (vouchers.isNotEmpty()) return Observable.just(vouchers)
        val merchant = owner?.merchant ?: return VoucherRepository.getTopVouchers(offset, count)
        return MerchantClient.getMerchantVouchers(merchant)
            .flatMap { MerchantManager.sortMerchantVouchers(it.toMutableList(), merchant) }
            .flatMap { VoucherDao.saveVouchers(it) }
    }
}
