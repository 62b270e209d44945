/*
 * Wraps each voucher in a FeaturedObject and emits the whole list as a single Observable item, so
 * it fits a flatMap step of an RxJava chain.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.functions.Func1
import rx.Observable

/**
 * Converts list of voucher into featured objects.
 */
internal class FeaturedObjectsMapper : Func1<List<Voucher>, Observable<List<FeaturedObject>>> {


    companion object {
        val instance: FeaturedObjectsMapper = FeaturedObjectsMapper()
    }

    override fun call(vouchers: List<Voucher>): Observable<List<FeaturedObject>> {
        // An empty voucher list yields an empty list, still emitted once.
        val featuredObjects = vouchers.map { voucher -> FeaturedObject(voucher) }

        return Observable.just<List<FeaturedObject>>(featuredObjects)
    }
}
