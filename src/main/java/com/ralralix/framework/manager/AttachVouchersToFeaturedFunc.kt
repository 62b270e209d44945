package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.voucher.dao.Voucher
import org.joda.time.Instant
import rx.Observable
import rx.functions.Func1

/**
 * Attaches the matching [Voucher] to each of the provided featured objects
 *
 * @param featuredObjects List of [FeaturedObject]s that will have their
 * vouchers attached
 * @return [Observable] of [ArrayList] with the featured objects that had
 * a voucher attached to them
 */
internal class AttachVouchersToFeaturedFunc(private val featuredObjects: List<FeaturedObject>) : Func1<List<Voucher>, Observable<ArrayList<FeaturedObject>>> {
    override fun call(vouchers: List<Voucher>): Observable<ArrayList<FeaturedObject>> {
        val connectedObjects = ArrayList<FeaturedObject>()
        // Only objects whose objectId matches a voucher id are kept, and if several vouchers share
        // that id, the first wins. Matched objects are changed in place, so the caller's list also
        // sees the voucher and lastUpdated.
        featuredObjects.forEach { featuredObject ->
            vouchers.firstOrNull { it.id == featuredObject.objectId }?.let {
                featuredObject.voucher = it
                featuredObject.lastUpdated = Instant.now().millis
                connectedObjects.add(featuredObject)
            }
        }

        return Observable.just(connectedObjects)
    }

}
