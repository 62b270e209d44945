/*
 * Passes the featured-object list to FeaturedDao.justFeatured and continues the chain with
 * whatever Observable that call returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal object InsertFeaturedObjectsFunc : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(t: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return FeaturedDao.justFeatured(t)
    }
}
