/*
 * Loads the given featured sections from FeaturedDao with the stored limit and 10. It then hands
 * the result to FeaturedObjectsFallback, which receives this loader for its limit and substitutes
 * top vouchers when nothing was found.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class FeaturedSectionsLoader(val limit: Int) : Func1<Array<String>, Observable<List<FeaturedObject>>> {

    override fun call(sections: Array<String>): Observable<List<FeaturedObject>> {
        return FeaturedDao.fetchFeaturedSectionsRange(sections, limit, 10).flatMap(
            FeaturedObjectsFallback(this, sections)
        )
    }
}
