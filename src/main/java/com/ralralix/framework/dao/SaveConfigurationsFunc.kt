/*
 * Writes a list of Realm models in one transaction through SaveConfigurationsTransaction and emits
 * the value that transaction put in the shared holder. The Realm is closed on both success and
 * failure.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveConfigurationsFunc(val items: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        val result: Any? = null
        val resultRef = Ref.ObjectRef<Any?>()
        resultRef.element = result
        try {
            realm.executeTransaction(SaveConfigurationsTransaction(resultRef, this))
        } catch (e: Throwable) {
            // executeTransaction has already cancelled the transaction at this point, so nothing
            // from the failed save is kept. The Realm is closed before the exception propagates.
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
