/*
 * Saves predefined selections in one Realm transaction through SaveSelectionsTransaction and emits
 * the recorded list. The Realm is closed whether the save succeeds or fails.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveSelectionsFunc(val items: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        val result: Any? = null
        val resultRef = Ref.ObjectRef<Any?>()
        resultRef.element = result
        try {
            realm.executeTransaction(SaveSelectionsTransaction(resultRef, this))
        } catch (e: Throwable) {
            // executeTransaction has already rolled the writes back at this point. The Realm is
            // closed and the exception is passed up unchanged.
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
