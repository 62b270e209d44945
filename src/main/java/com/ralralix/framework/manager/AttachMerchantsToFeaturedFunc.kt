/*
 * Pairs each featured object with the merchant whose id equals its objectId, stamps the match
 * time, and emits only the matched objects, in their input order.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import org.joda.time.Instant
import rx.Observable
import rx.functions.Func1

internal class AttachMerchantsToFeaturedFunc(private val featuredObjects: List<FeaturedObject>) : Func1<List<Merchant>, Observable<ArrayList<FeaturedObject>>> {
    override fun call(merchants: List<Merchant>): Observable<ArrayList<FeaturedObject>> {
        val connectedObjects = ArrayList<FeaturedObject>()
        featuredObjects.forEach { featuredObject ->
            merchants.firstOrNull { it.id == featuredObject.objectId }?.let {
                // Only the first merchant with a matching id is used, and objects without a match
                // are left out of the result unchanged.
                featuredObject.merchant = it
                featuredObject.lastUpdated = Instant.now().millis
                connectedObjects.add(featuredObject)
            }
        }

        return Observable.just(connectedObjects)
    }

}
