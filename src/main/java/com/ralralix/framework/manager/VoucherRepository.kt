package com.ralralix.framework.manager

import com.ralralix.framework.dao.VoucherDao
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.VoucherClient
import rx.g_2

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
        fun getTopVouchers(offset: Int, count: Int): g_2<List<Voucher>> {
            // VoucherStorer is chained directly onto the network call for top vouchers.
            return VoucherClient.getTopVouchers(offset, count).b(VoucherStorer)
        }

        /**
         * Retrieve suggested vouchers from the network
         * @param offset results offset
         * @param count number of expected results
         */
        fun getSuggestedVouchers(offset: Int, count: Int): g_2<List<Voucher>> {
            // VoucherListMapper is chained first, then VoucherLoader, which receives the same
            // offset and count as the request.
            return VoucherClient.getSuggestedVouchers(offset, count).b(VoucherListMapper).b(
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
        private fun saveVouchers(vouchers: List<Voucher>): g_2<List<Voucher>> =
            g_2.a(vouchers)
                .b(VoucherMerchantIdsLoader)
                // Save them in the local database
                .b(VoucherListLoader)

        /**
         * Retrieve voucher by identifier
         *
         * @param id voucher ID
         * @return retrieved voucher
         */
        fun getVoucherById(id: Int): g_2<Voucher> =
            VoucherDao.getVoucherById(id)
                .b(VoucherResolver(id))

        /**
         * Retrieve vouchers by their identifiers
         */
        fun getVouchersByIds(ids: List<Int>): g_2<List<Voucher>> =
            g_2.a(ids.distinct())
                .b(VoucherIdsLoader(ids))

        /**
         * Retrieve vouchers by their category
         *
         * @param categoryId category ID
         *
         * @return list of found vouchers
         */
        fun getVouchersByCategory(categoryId: Int, offset: Int, count: Int): g_2<List<Voucher>> =
            VoucherClient.getVouchersByCategoryId(categoryId, offset, count)
                .b(CategoryVouchersStorer)

        /**
         * Perform search and save results
         *
         * @param term search term
         *
         * @return search results as list of found vouchers
         */
        fun searchVouchers(term: String, offset: Int, count: Int): g_2<List<Voucher>> =
            VoucherClient.getVouchersSearchResults(term, offset, count)
                .b(VoucherAdsLoader)
    }
}
