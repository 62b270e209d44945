/*
 * Passes a list of featured objects to FeaturedDao.justFeatured as a flatMap step and emits that
 * DAO stream in place of the input.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal object FeaturedObjectsLoader2 : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(objects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return FeaturedDao.justFeatured(objects)
    }
}
