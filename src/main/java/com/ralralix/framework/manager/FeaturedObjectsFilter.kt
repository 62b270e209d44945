/*
 * Sorts a featured-object list by handing it, with the sections fixed at construction, to
 * FeaturedObjectManager.getSortedFeaturedObjects, and returns that call's stream.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class FeaturedObjectsFilter(private val sections: Array<String>) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return FeaturedObjectManager.getSortedFeaturedObjects(featuredObjects, sections)
    }
}
