/*
 * Deletes every object in the given Realm in one transaction and emits the result that transaction
 * sets, which is true. The Realm is always closed afterwards, even when the transaction throws.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

/**
 * A simple function flushing the whole database
 */
class FlushDatabaseFunc() : Func1<Realm, Observable<Boolean>> {

    override fun call(realm: Realm): Observable<Boolean> {

        // A null here after the transaction makes the emit step throw NullPointerException.
        val flushed = Ref.ObjectRef<Boolean?>()
        flushed.element = null
        val result = try {
            realm.executeTransaction(FlushDatabaseTransaction(flushed, this))

            Observable.just(flushed.element ?: throw NullPointerException())
        } finally {
            realm.close()
        }
        return result
    }
}
