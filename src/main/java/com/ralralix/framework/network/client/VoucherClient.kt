/*
 * Fetches vouchers from VoucherService as Rx Observables: each call first gets a token from
 * TokenManager, passes it with the paging or filter arguments, then turns the returned VoucherJson
 * list into Voucher objects. Suggested vouchers use the user token; every other call uses the
 * visitor token.
 */
package com.ralralix.framework.network.client

import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.model.voucher.json.VoucherJson
import com.ralralix.framework.network.service.VoucherService
import rx.Observable

//All Voucher api calls
class VoucherClient {
    companion object {
        /**
         * Emits the whole converted list as one item; an empty response list gives an empty list.
         */
        private fun processVoucherJsonToVoucher(voucherJsons: List<VoucherJson>) = Observable.just(voucherJsons.map { Voucher(it) })
        fun getSuggestedVouchers(offset: Int, limit: Int) = TokenManager.getUserToken().flatMap { VoucherService.instance.getSuggestedVouchers(it, offset, limit) }.flatMap(this::processVoucherJsonToVoucher)
        /**
         * Top and category lists are requested sorted by popularity, descending.
         */
        fun getTopVouchers(offset: Int, limit: Int) = TokenManager.getVisitorToken().flatMap { VoucherService.instance.getTopVouchers(it, offset, limit, "popularity", "desc") }.flatMap(this::processVoucherJsonToVoucher)
        fun getVouchersByCategoryId(categoryId: Int, offset: Int, limit: Int) = TokenManager.getVisitorToken().flatMap { VoucherService.instance.getVouchersByCategoryId(it, offset, limit, "popularity", "desc", categoryId) }.flatMap(this::processVoucherJsonToVoucher)
        /**
         * Ids go out as one comma-separated string, so [3, 7] becomes "3,7".
         */
        fun getVouchersByIds(ids: Array<Int>) = TokenManager.getVisitorToken().flatMap { VoucherService.instance.getVouchersByIds(it, ids.joinToString(",")) }.flatMap(this::processVoucherJsonToVoucher)
        fun getVouchersSearchResults(term: String, offset: Int, limit: Int) = TokenManager.getVisitorToken().flatMap { VoucherService.instance.getVouchersSearchResults(it, term, offset, limit) }.flatMap(this::processVoucherJsonToVoucher)
    }
}
