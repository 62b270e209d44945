package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

/**
 * Keeps the first ten featured objects, the page size the featured loaders use, in their order.
 */
internal class FeaturedLimiter private constructor() : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {

    companion object {
        val instance: FeaturedLimiter = FeaturedLimiter()
    }

    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return Observable.just(featuredObjects.take(10))
    }
}
