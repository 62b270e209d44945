/*
 * Reads featured objects for the given sections from FeaturedDao, then lets FeaturedLoader fall
 * back to the server when that read emits an empty list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal object SectionsLoader : Func1<Array<String>, Observable<List<FeaturedObject>>> {

    override fun call(sections: Array<String>): Observable<List<FeaturedObject>> {
        return FeaturedDao.fetchFeaturedBySections(sections).flatMap(FeaturedLoader(sections))
    }
}
