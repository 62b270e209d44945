package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.functions.Func1
import rx.Observable

/**
 * Fallback mapper used to retrieve [FeaturedObject] from the local database
 * if any network kind of error occurs.
 *
 * @param sections  section filter applied used this observable
 */
internal class FeaturedFallbackHandler(private val sections: Array<String>) :
    Func1<Throwable, Observable<out List<FeaturedObject>>> {
    override fun call(throwable: Throwable): Observable<List<FeaturedObject>> {
        // The local query is built before recoverOrRethrow inspects throwable.
        val error = FeaturedDao.fetchFeaturedBySections(sections)
        // Retrieve featured object by the local database and check errors
        ErrorRecovery.recoverOrRethrow(throwable, error)
        // Reached only when recoverOrRethrow returns normally; the local query is returned as is.
        return error
    }
}
