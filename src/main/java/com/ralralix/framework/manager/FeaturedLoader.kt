package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.network.client.FeaturedObjectClient
import rx.Observable
import rx.functions.Func1

/**
 * Passes the given FeaturedObjects on, or loads them from the server for the given sections when the list is empty
 */
internal class FeaturedLoader(val sections: Array<String>) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(objects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        // Passing this loader lets FeaturedFetcher2 sort by the same sections.
        return when {
            // A non-empty list skips the server call.
            objects.isNotEmpty() -> Observable.just(objects)
            else -> FeaturedObjectClient.getMea(sections).flatMap(FeaturedFetcher2(this))
        }
    }
}
