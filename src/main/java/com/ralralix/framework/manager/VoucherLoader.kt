package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.MerchantClient
import rx.Observable
import rx.functions.Func1

/**
 * For a merchant page, loads the merchant's own vouchers from the server, put in display order
 * with the page's merchant and stored. For a page of suggested vouchers, passes the given vouchers
 * on, or the top vouchers of the same page when the list is empty.
 */
internal class VoucherLoader private constructor(
    private val owner: MerchantVouchersLoader?,
    private val offset: Int,
    private val count: Int
) : Func1<List<Voucher>, Observable<List<Voucher>>> {

    constructor(owner: MerchantVouchersLoader) : this(owner, 0, 0)

    constructor(offset: Int, count: Int) : this(null, offset, count)

    override fun call(vouchers: List<Voucher>): Observable<List<Voucher>> {
        val merchant = owner?.merchant
            ?: return if (vouchers.isNotEmpty()) Observable.just(vouchers) else VoucherRepository.getTopVouchers(offset, count)
        return MerchantClient.getMerchantVouchers(merchant)
            .flatMap { MerchantManager.sortMerchantVouchers(it.toMutableList(), merchant) }
            .flatMap { VoucherDao.saveVouchers(it) }
    }
}
