/*
 * Runs the QueryFactory.featuredByCategoryPage query built from featuredId, startIndex and count,
 * and emits detached copies of every match as a single list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByIdRangeLoader constructor(private val featuredId: Int, private val startIndex: Int, private val count: Int)
    : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(
                QueryFactory.featuredByCategoryPage(featuredId, startIndex, count)(realm).findAll())
        // The Realm passed in is closed here, once its results are copied, so this call owns it.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
