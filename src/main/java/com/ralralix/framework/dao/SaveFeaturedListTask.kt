/*
 * Persists featuredList through SaveFeaturedListTransaction in one Realm transaction and emits the
 * stored list; the Realm is closed whether the write succeeds or throws.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveFeaturedListTask constructor(val featuredList: List<RealmModel>) : Func1<Realm, Observable<Any>> {
    override fun call(realm: Realm): Observable<Any> {
        // Filled in by the transaction
        val result = Ref.ObjectRef<Any?>()
        val data = try {
            realm.executeTransaction(SaveFeaturedListTransaction(result, this))
            // Non-null once the transaction has run.
            result.element!!
        } finally {
            realm.close()
        }
        return Observable.just(data)
    }
}
