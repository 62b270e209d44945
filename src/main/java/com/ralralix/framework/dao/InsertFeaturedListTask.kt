/*
 * Writes featuredList in one Realm transaction through InsertFeaturedListTransaction, closes the
 * Realm in every case and emits the list that the transaction stored.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class InsertFeaturedListTask constructor(val featuredList: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        // Filled in by the transaction
        val result = Ref.ObjectRef<Any?>()
        val data = try {
            realm.executeTransaction(InsertFeaturedListTransaction(result, this))
            // The !! throws if the transaction left the result unset.
            result.element!!
        } finally {
            realm.close()
        }
        return Observable.just(data)
    }
}
