/*
 * Queries FeaturedObject rows whose FIELD_NAME_ID equals featuredId and emits detached copies of
 * them as a single list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_ID
import com.ralralix.framework.model.featured.dao.FeaturedObject
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class FeaturedByIdLoader constructor(private val featuredId: Int) : Func1<Realm, Observable<List<FeaturedObject>>> {

    override fun call(realm: Realm): Observable<List<FeaturedObject>> {
        val data = realm.copyFromRealm<FeaturedObject>(realm
                .where(FeaturedObject::class.java)
                .equalTo(FIELD_NAME_ID, featuredId)
                .findAll())
        // The copies are unmanaged, so they stay readable after this close; the caller must not
        // reuse the Realm afterwards.
        realm.close()
        return data?.let { Observable.just(it) }
                ?: Observable.error(Throwable(List::class.toString()))
    }
}
