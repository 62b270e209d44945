/*
 * Reorders featured objects so that each given section's objects come in section order, followed
 * by objects of no listed section; grouped objects are removed from the input list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class SortFeaturedBySectionFunc(private val sections: Array<String?>) : Func1<ArrayList<FeaturedObject>, Observable<ArrayList<FeaturedObject>>> {
    override fun call(t: ArrayList<FeaturedObject>): Observable<ArrayList<FeaturedObject>> {
        val sectionGroup = ArrayList<FeaturedObject>()
        sections.forEach {
            section ->
            t.filterTo(sectionGroup) {
                it.section == section
            }
            // Removing matched objects keeps them from being grouped twice when a section name
            // repeats; for example, sections [a, b] on [b1, x, a1] give [a1, b1, x].
            t.removeAll(sectionGroup)
        }
        sectionGroup.addAll(t)
        return Observable.just(sectionGroup)
    }

}
