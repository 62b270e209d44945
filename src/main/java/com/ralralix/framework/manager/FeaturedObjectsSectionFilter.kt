/*
 * Optionally narrows a featured-object list to the given section names through
 * FeaturedObjectManager; when shouldFilter is false, the list is emitted as is.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class FeaturedObjectsSectionFilter(private val shouldFilter: Boolean, private val sectionNames: Array<String>) : Func1<ArrayList<FeaturedObject>, Observable<out List<FeaturedObject>>> {
    override fun call(t: ArrayList<FeaturedObject>): Observable<out List<FeaturedObject>> {
        // sectionNames only matters when shouldFilter is true.
        return if (shouldFilter) {
            FeaturedObjectManager.getFeaturedObjectsFromList(t, sectionNames)
        } else Observable.just(t)
    }
}
