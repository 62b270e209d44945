/*
 * Reads the stored featured objects for the given sections and this loader's page, then hands them
 * to FeaturedFetcher, which goes to the network when none are stored.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.dao.FeaturedDao
import rx.Observable
import rx.functions.Func1

internal class FeaturedPageLoader internal constructor(internal val page: Int) : Func1<Array<String>, Observable<List<FeaturedObject>>> {

    override fun call(sections: Array<String>): Observable<List<FeaturedObject>> {
        return FeaturedDao.fetchFeaturedSectionsLimit(sections, page).flatMap(FeaturedFetcher(this, sections))
    }

}
