package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

/**
 * Loads the FeaturedRalralix and Graal sections, which the old featured endpoint serves: the
 * stored old objects first, and the server only when none are stored.
 */
internal class RalralixSectionsLoader private constructor() : Func1<Array<String>, Observable<List<FeaturedObject>>> {

    companion object {
        val instance: RalralixSectionsLoader = RalralixSectionsLoader()
    }

    override fun call(sections: Array<String>): Observable<List<FeaturedObject>> {
        return FeaturedDao.fetchFeaturedSectionsOrdered(sections).flatMap { objects ->
            // A non-empty list skips the server call.
            if (objects.isNotEmpty()) Observable.just(objects)
            else FeaturedObjectManager.getOldFeaturedObjects(sections)
        }
    }
}
