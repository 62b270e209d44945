package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import rx.functions.Func1
import rx.Observable

/**
 * Mapper used to collect the merchant ids of the given [FeaturedObject]
 * list retrieved from the network
 *
 * @param featuredObjects list of retrieved [FeaturedObject]
 */
internal class MerchantIdCollector(private val featuredObjects: List<FeaturedObject>) :
    Func1<ArrayList<Int>, Observable<Array<Int>>> {
    /**
     * New ids are appended to the given list, so ids already present stay first and duplicates are
     * kept.
     */
    override fun call(merchantIds: ArrayList<Int>): Observable<Array<Int>> {
        featuredObjects.forEach {
            // Only Merchant-type objects with a non-null objectId contribute an id.
            if (it.objectType == MarketObjectType.Merchant.type) {
                it.objectId?.let { id -> merchantIds.add(id) }
            }
        }
        return Observable.just(merchantIds.toTypedArray())
    }
}
