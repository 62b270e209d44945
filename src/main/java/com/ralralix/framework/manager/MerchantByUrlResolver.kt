/*
 * Resolves a possibly partial merchant into a full one, using the URL name given at construction,
 * not any name on the merchant.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.network.client.MerchantClient
import rx.Observable
import rx.functions.Func1

internal class MerchantByUrlResolver(
    private val merchantUrlName: String
) : Func1<Merchant?, Observable<Merchant>?> {
    override fun call(merchantLight: Merchant?): Observable<Merchant>? {
        return if (merchantLight != null) {
            when {
                merchantLight.isFull == true -> Observable.just(merchantLight)
                // An isUmcMerchant of true or null falls through to MerchantClient; a null
                // merchant yields a null stream instead.
                merchantLight.isUmcMerchant == false -> MerchantManager.getMerchantByUrlName(merchantUrlName)
                else -> MerchantClient.getUmcMerchantByUrlName(merchantUrlName)
            }
        } else null
    }
}
