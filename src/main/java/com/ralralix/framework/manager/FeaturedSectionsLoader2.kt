/*
 * Loads the stored featured objects for the given sections and chains them into
 * FeaturedSectionsFetcher, built with the same sections array; unlike FeaturedPageLoader, no page
 * is used.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal object FeaturedSectionsLoader2 : Func1<Array<String>, Observable<List<FeaturedObject>>> {

    override fun call(sections: Array<String>): Observable<List<FeaturedObject>> {
        return FeaturedDao.fetchFeaturedBySections(sections).flatMap(FeaturedSectionsFetcher(sections))
    }

}
