/*
 * Saves the given models in one Realm transaction through SaveItemsTransaction and emits the list
 * it records. The Realm is closed on both the success and failure paths.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveItemsFunc(val items: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        val result: Any? = null
        val resultRef = Ref.ObjectRef<Any?>()
        resultRef.element = result
        try {
            realm.executeTransaction(SaveItemsTransaction(resultRef, this))
        } catch (e: Throwable) {
            // The failed transaction was already cancelled by executeTransaction. The Realm is
            // closed here and the error is passed on to the caller.
            realm.close()
            throw e
        }

        resultRef.element?.let {
            realm.close()
            return Observable.just(it)
        }

        throw NullPointerException()

    }
}
