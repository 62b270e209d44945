/*
 * Queries FeaturedObject rows through QueryFactory.featuredOldBySections for the given names,
 * copies them out and emits them as a single list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByNamesOtherLoader constructor(private val names: Array<String>) : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(
                QueryFactory.featuredOldBySections(names)(realm).findAll())
        // Closing after copyFromRealm matters: the copied objects stay usable once the Realm is
        // closed.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
