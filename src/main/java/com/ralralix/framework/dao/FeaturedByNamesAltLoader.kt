/*
 * Fetches FeaturedObject rows through QueryFactory.featuredCurrentBySections for the given names,
 * copies them out of Realm and emits them as one list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByNamesAltLoader constructor(private val names: Array<String>) : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(
                QueryFactory.featuredCurrentBySections(names)(realm).findAll())
        // Closing comes after copying because the copied objects do not depend on the open Realm.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
