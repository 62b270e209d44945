package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

/**
 * Reuses the fetcher's sections, so the fetched objects are ordered against the same sections that
 * were requested.
 */
internal class FeaturedSectionsMapper2 internal constructor(private val fetcher: FeaturedFetcher) : Func1<MutableList<FeaturedObject>, Observable<MutableList<FeaturedObject>>> {

    override fun call(savedObjects: MutableList<FeaturedObject>): Observable<MutableList<FeaturedObject>> {
        val sections = fetcher.sections
        return FeaturedObjectManager.getSortedFeaturedObjects(savedObjects, sections)
    }

}
