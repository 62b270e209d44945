/*
 * Emits unmanaged copies of the FeaturedObject rows selected by
 * QueryFactory.featuredBySpecialOpCategory with the given names and limit.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByNamesLimitLoader constructor(private val names: Array<String>, private val limit: Int)
    : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(
                QueryFactory.featuredBySpecialOpCategory(names, limit)(realm).findAll())
        // The Realm handed in is closed here after copying, so callers must pass one they no
        // longer need.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
