package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.VoucherClient
import rx.Observable

/**
 * Repository used to retrieve vouchers from different sources
 * by using [VoucherClient]
 *
 */
class VoucherRepository {

    /**
     * getVouchersByIds starts from the distinct ids but gives VoucherIdsLoader the original list,
     * duplicates included. The offset and count parameters are forwarded unchanged to
     * VoucherClient.
     */
    companion object {

        /**
         * Retrieve top vouchers from the network
         * @param offset results offset
         * @param count number of expected results
         */
        fun getTopVouchers(offset: Int, count: Int): Observable<List<Voucher>> {
            // VoucherStorer is chained directly onto the network call for top vouchers.
            return VoucherClient.getTopVouchers(offset, count).flatMap(VoucherStorer)
        }

        /**
         * Retrieve suggested vouchers from the network
         * @param offset results offset
         * @param count number of expected results
         */
        fun getSuggestedVouchers(offset: Int, count: Int): Observable<List<Voucher>> {
            // VoucherListMapper is chained first, then VoucherLoader, which receives the same
            // offset and count as the request.
            return VoucherClient.getSuggestedVouchers(offset, count).flatMap(VoucherListMapper).flatMap(
                VoucherLoader(
                    offset,
                    count
                )
            )
        }

        /**
         * Merchant and Vouchers
         * Requests in local database
         *
         * @param vouchers list of vouchers to save
         */
        internal fun saveVouchers(vouchers: List<Voucher>): Observable<List<Voucher>> =
            Observable.just(vouchers)
                .flatMap(VoucherMerchantIdsLoader.instance)
                // Save them in the local database
                .flatMap(VoucherListLoader.instance)

        /**
         * Retrieve voucher by identifier
         *
         * @param id voucher ID
         * @return retrieved voucher
         */
        fun getVoucherById(id: Int): Observable<Voucher> =
            VoucherDao.findVoucher(id)
                .flatMap(VoucherResolver(id))

        /**
         * Retrieve vouchers by their identifiers
         */
        fun getVouchersByIds(ids: List<Int>): Observable<List<Voucher>> =
            Observable.just(ids.distinct())
                .flatMap(VoucherIdsLoader(ids))

        /**
         * Retrieve vouchers by their category
         *
         * @param categoryId category ID
         *
         * @return list of found vouchers
         */
        fun getVouchersByCategory(categoryId: Int, offset: Int, count: Int): Observable<List<Voucher>> =
            VoucherClient.getVouchersByCategoryId(categoryId, offset, count)
                .flatMap(CategoryVouchersStorer)

        /**
         * Perform search and save results
         *
         * @param term search term
         *
         * @return search results as list of found vouchers
         */
        fun searchVouchers(term: String, offset: Int, count: Int): Observable<List<Voucher>> =
            VoucherClient.getVouchersSearchResults(term, offset, count)
                .flatMap(VoucherAdsLoader.instance)
    }
}
