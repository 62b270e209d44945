package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.network.client.MerchantClient
import rx.functions.Func1
import rx.Observable

/**
 * Attempts to load a single [Merchant] by its id when no merchant is provided.
 *
 * Notice: MerchantByIdLoader does rely on [MerchantClient.getMerchantByIds] to retrieve merchant data and uses the
 * [FirstMerchantResolver] to retrieve the first data element on the list.
 */
internal class MerchantByIdLoader(val merchantId: Int, val forceRemote: Boolean) : Func1<Merchant?, Observable<Merchant>?> {

    override fun call(merchant: Merchant?): Observable<Merchant>? {
        // Only a missing merchant triggers the lookup by merchantId. forceRemote goes to the
        // client and is read back by FirstMerchantResolver.
        if (merchant == null) {
            return MerchantClient.getMerchantByIds(intArrayOf(merchantId), forceRemote).flatMap(FirstMerchantResolver(this))
        }
        return Observable.just<Merchant>(merchant)
    }
}
