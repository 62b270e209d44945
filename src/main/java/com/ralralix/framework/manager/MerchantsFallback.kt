/*
 * Keeps a non-empty merchant list as it is; an empty one is replaced by merchant featured objects,
 * mapped to merchants and then numbered by MerchantsOrdering.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantsFallback : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(operationMerchants: List<Merchant>): Observable<List<Merchant>> {
        return if (operationMerchants.isNotEmpty())
            Observable.just(operationMerchants)
        else
            FeaturedObjectManager.getMerchandFeatured()
                .flatMap(FeaturedMerchantsMapper)
                .flatMap(MerchantsOrdering)
    }
}
