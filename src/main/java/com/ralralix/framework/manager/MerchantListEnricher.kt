/*
 * Hands a merchant list to MerchantManager.getCustomRemMerchants inside a flatMap chain and emits
 * that call's stream as the new list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantListEnricher : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> {
        return MerchantManager.getCustomRemMerchants(merchants)
    }
}
