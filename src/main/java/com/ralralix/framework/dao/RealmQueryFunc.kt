/*
 * Runs any query built from the supplied Realm, copies the results out of Realm and emits them.
 * The finally block closes the Realm whether the query or the copy succeeds or throws.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmQuery
import rx.Observable
import rx.functions.Func1

class RealmQueryFunc(private val query: (d: Realm) -> RealmQuery<*>) : Func1<Realm, Observable<*>> {

    override fun call(d: Realm): Observable<*> {
        val list = try {
            query(d)
                .findAll()
                .let { d.copyFromRealm<Any?>(it) }
        } finally {
            d.close()
        }
        return list
            ?.let { Observable.just(it) }
            ?: Observable.error<Any>(Throwable(List::class.toString()))
    }
}
