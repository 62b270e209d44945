package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmQuery
import rx.Observable
import rx.functions.Func1

/**
 * The caller supplies the query, and the result is emitted untyped as Observable<*>.
 */
class RealmQueryFunc<T, R> (private val query: (d: Realm) -> RealmQuery<*>) : Func1<Realm, Observable<*>> {

    override fun call(d: Realm): Observable<*> {
        return query(d)
            .findAll()
            .let { d.copyFromRealm(it) }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
