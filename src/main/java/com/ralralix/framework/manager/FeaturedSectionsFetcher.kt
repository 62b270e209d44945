/*
 * Falls back when the featured list is empty. A non-empty list is emitted as it is. Otherwise the
 * sections are requested through FeaturedObjectClient.getMea and the response is sorted by
 * SectionsFeaturedFilter.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.network.client.FeaturedObjectClient
import rx.Observable
import rx.functions.Func1

internal class FeaturedSectionsFetcher(val sections: Array<String>) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {

    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return if (!featuredObjects.isEmpty()) {
            Observable.just(featuredObjects)
        } else {
            // SectionsFeaturedFilter reads sections back from this instance through its parent
            // reference.
            FeaturedObjectClient.getMea(sections).flatMap(SectionsFeaturedFilter(this))
        }
    }
}
