/*
 * Turns featured objects into merchants as a flatMap step; MerchantsFallback uses it after loading
 * merchant featured objects, and the output stream is whatever MerchantManager emits.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object FeaturedMerchantsMapper : Func1<List<FeaturedObject>, Observable<List<Merchant>>> {
    override fun call(objects: List<FeaturedObject>): Observable<List<Merchant>> {
        // Delegates to MerchantManager.merchantsFromFeatured with the list as received.
        return MerchantManager.merchantsFromFeatured(objects)
    }
}
