/*
 * Loads the FeaturedObject rows matched by QueryFactory.featuredBySections for the names array and
 * emits them as one detached list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByNamesLoader constructor(private val names: Array<String>) : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(
                QueryFactory.featuredBySections(names)(realm).findAll())
        // When nothing matches, the copy is an empty list, so an empty list is emitted rather than
        // an error.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
