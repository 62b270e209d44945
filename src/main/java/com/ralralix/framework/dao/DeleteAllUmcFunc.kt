/*
 * Runs DeleteAllUmcTransaction on the given Realm and emits true once that transaction has set the
 * shared Ref holder. The holder is read only after executeTransaction returns.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class DeleteAllUmcFunc: Func1<Realm, Observable<Boolean>> {

    override fun call(d: Realm): Observable<Boolean> {

        val result: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        result.element = null
        try {
            d.executeTransaction(DeleteAllUmcTransaction(result, this))
        } catch (e: Throwable) {
            d.close()
            throw e
        }

        when (result.element) {
            null -> throw NullPointerException()
            else -> {
                d.close()
                return Observable.just(result.element as Boolean)
            }
        }
    }
}
