package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.functions.Func1
import rx.Observable

/**
 * Attempts to retrieve a single [Merchant] on a list of results.
 *
 * It must get along with a [MerchantByIdLoader] as it's data provider.
 */
internal class FirstMerchantResolver(private val loader: MerchantByIdLoader) : Func1<List<Merchant>, Observable<Merchant>?> {
    override fun call(merchants: List<Merchant>): Observable<Merchant>? {
        val merchant = merchants.firstOrNull()
        // Only the first merchant is used, and an empty list returns null.
        return if (merchant == null) {
            null
        } else {
            // With forceRemote the merchant is returned without being saved to MerchantDao.
            if (loader.forceRemote) {
                Observable.just<Merchant>(merchant)
            } else {
                MerchantDao.saveMerchant(merchant)
            }
        }
    }
}
