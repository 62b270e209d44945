/*
 * Wraps SaveFeaturedObjectsTransaction: the transaction upserts featuredList and fills result,
 * then this task closes the Realm and emits that list.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveFeaturedObjectsTask constructor(val featuredList: List<RealmModel>) : Func1<Realm, Observable<Any>> {
    override fun call(realm: Realm): Observable<Any> {
        // Filled in by the transaction
        val result = Ref.ObjectRef<Any?>()
        val data = try {
            realm.executeTransaction(SaveFeaturedObjectsTransaction(result, this))
            result.element!!
        } finally {
            // This sits in finally so that the Realm is released even when the transaction throws.
            realm.close()
        }
        return Observable.just(data)
    }
}
