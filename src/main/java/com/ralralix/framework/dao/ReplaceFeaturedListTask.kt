/*
 * Runs a SaveReviewsTransaction built from this task inside Realm.executeTransaction, closes the
 * Realm even on failure, and emits whatever the transaction put into result.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class ReplaceFeaturedListTask constructor(val featuredList: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        // Filled in by the transaction
        val result = Ref.ObjectRef<Any?>()
        val data = try {
            realm.executeTransaction(SaveReviewsTransaction(result, this))
            // This fails with a null-pointer exception if the transaction did not fill result.
            result.element!!
        } finally {
            realm.close()
        }
        return Observable.just(data)
    }
}
