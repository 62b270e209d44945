/*
 * Sorts featured objects fetched for a FeaturedLoader. It reads that loader's sections at call
 * time and hands both to FeaturedObjectManager.getSortedFeaturedObjects.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class FeaturedFetcher2(private val source: FeaturedLoader) : Func1<List<FeaturedObject>,  Observable<List<FeaturedObject>>> {
    override fun call(objects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        val mea = source.sections
        return FeaturedObjectManager.getSortedFeaturedObjects(objects, mea)
    }
}
