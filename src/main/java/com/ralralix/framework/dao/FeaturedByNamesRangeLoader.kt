/*
 * Emits a single list of unmanaged FeaturedObject copies for the page that
 * QueryFactory.featuredBySectionsPaged selects from names, startIndex and count.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByNamesRangeLoader constructor(private val names: Array<String>, private val startIndex: Int, private val count: Int)
    : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(
                QueryFactory.featuredBySectionsPaged(names, startIndex, count)(realm).findAll())
        // The Realm passed in is used up here; it is closed before the list is emitted.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
