/*
 * Saves featuredList through SaveGodsonListTransaction inside executeTransaction, closes the Realm
 * in every outcome and emits the list that the transaction recorded.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveGodsonListTask constructor(val featuredList: List<RealmModel>) : Func1<Realm, Observable<Any>> {
    override fun call(realm: Realm): Observable<Any> {
        // Filled in by the transaction
        val result = Ref.ObjectRef<Any?>()
        val data = try {
            realm.executeTransaction(SaveGodsonListTransaction(result, this))
            // Read only after executeTransaction returns, by which time the write has committed.
            result.element!!
        } finally {
            realm.close()
        }
        return Observable.just(data)
    }
}
