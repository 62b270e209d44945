/*
 * Upserts featuredList via UpdateFeaturedListTransaction in one Realm write, closes the Realm
 * whether or not it throws, and emits the list that the transaction returned.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class UpdateFeaturedListTask constructor(val featuredList: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        // Filled in by the transaction
        val result = Ref.ObjectRef<Any?>()
        val data = try {
            realm.executeTransaction(UpdateFeaturedListTransaction(result, this))
            // This holds the same list reference that the task was built with.
            result.element!!
        } finally {
            realm.close()
        }
        return Observable.just(data)

    }
}
