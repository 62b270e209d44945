/*
 * This is the last step of the paged featured load: objects fetched by FeaturedFetcher go to
 * FeaturedObjectManager.getSortedFeaturedObjects together with the sections array that fetcher was
 * built with.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class FeaturedSectionsMapper2 internal constructor(private val fetcher: FeaturedFetcher) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {

    override fun call(savedObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        val sections = fetcher.sections
        return FeaturedObjectManager.getSortedFeaturedObjects(savedObjects, sections)
    }

}
