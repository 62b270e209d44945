package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.b.o
import rx.g_2

/**
 * Attempts to retrieve a single [Merchant] on a list of results.
 *
 * It must get along with a [MerchantByIdLoader] as it's data provider.
 */
internal class FirstMerchantResolver(private val loader: MerchantByIdLoader) : o<List<Merchant>, g_2<Merchant>?> {
    override fun call(merchants: List<Merchant>): g_2<Merchant>? {
        val merchant = merchants.firstOrNull()
        // Only the first merchant is used, and an empty list returns null.
        return if (merchant == null) {
            null
        } else {
            // With forceRemote the merchant is returned without being saved to MerchantDao.
            if (loader.forceRemote) {
                g_2.a<Merchant>(merchant)
            } else {
                MerchantDao.saveMerchant(merchant)
            }
        }
    }
}
