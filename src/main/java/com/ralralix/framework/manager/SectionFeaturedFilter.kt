/*
 * Sorts featured objects for the sections fixed at construction through
 * FeaturedObjectManager.getSortedFeaturedObjects. It also passes the featuredOnly flag, unlike
 * FeaturedObjectsFilter, which uses the two-argument form.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class SectionFeaturedFilter(private val sections: Array<String>, private val featuredOnly: Boolean) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return FeaturedObjectManager.getSortedFeaturedObjects(featuredObjects, sections, featuredOnly)
    }
}
