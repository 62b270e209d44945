/*
 * Sorts fetched featured objects through FeaturedObjectManager.getSortedFeaturedObjects, taking
 * the sections from the FeaturedSectionsFetcher that created it rather than holding its own copy.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class SectionsFeaturedFilter(private val parent: FeaturedSectionsFetcher) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return FeaturedObjectManager.getSortedFeaturedObjects(featuredObjects, parent.sections)
    }
}
