/*
 * Resolves a possibly partial merchant into a full one by its own urlName; an already full
 * merchant is emitted without any lookup.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.network.client.MerchantClient
import rx.Observable
import rx.functions.Func1

internal object MerchantResolver : Func1<Merchant?, Observable<Merchant>?> {
    override fun call(merchantLight: Merchant?): Observable<Merchant>? {
        if (merchantLight == null) return null

        return if (merchantLight.isFull == true)
            Observable.just(merchantLight)
        else {
            // With no urlName there is nothing to look up, so the step yields null, as it does for
            // a null merchant.
            val urlName = merchantLight.urlName ?: return null
            if (merchantLight.isUmcMerchant == false)
                MerchantManager.getMerchantByUrlName(urlName)
            else
                MerchantClient.getUmcMerchantByUrlName(urlName)
        }
    }
}
