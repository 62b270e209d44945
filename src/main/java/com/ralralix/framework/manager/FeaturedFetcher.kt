/*
 * This is the second step of the paged featured load. Featured objects already stored are passed
 * on as they are. Only an empty list fetches the same sections and page from the network.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.network.client.FeaturedObjectClient
import rx.Observable
import rx.functions.Func1

internal class FeaturedFetcher internal constructor(internal val pageLoader: FeaturedPageLoader, internal val sections: Array<String>) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {

    override fun call(savedObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        // A network result goes through FeaturedSectionsMapper2, which reads the sections back
        // from this fetcher.
        return if (savedObjects.isNotEmpty())
            Observable.just(savedObjects)
        else
            FeaturedObjectClient.getMeaForCategory(sections, pageLoader.page).flatMap(FeaturedSectionsMapper2(this))
    }

}
