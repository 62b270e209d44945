/*
 * Reads every Umc stored in the given Realm, detaches the results with copyFromRealm, closes the
 * Realm and emits the unsorted list as a single Observable value.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.umc.dao.Umc
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class GetAllUmcFunc: Func1<Realm, Observable<List<Umc>>> {

    override fun call(d: Realm): Observable<List<Umc>> {
        return d
            .where (Umc::class.java)
            .findAll()
            .let { d.copyFromRealm(it) as List<Umc>? }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
