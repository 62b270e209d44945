/*
 * Saves a list of models in one transaction through SaveListTransaction and emits that same list.
 * CategoryDao.saveCategories uses this emission for its cast.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveListFunc(val items: List<RealmModel>) : Func1<Realm, Observable<Any>> {

    override fun call(realm: Realm): Observable<Any> {
        val result: Any? = null
        val resultRef = Ref.ObjectRef<Any?>()
        resultRef.element = result
        try {
            realm.executeTransaction(SaveListTransaction(resultRef, this))
        } catch (e: Throwable) {
            // The Realm is closed before rethrowing. Inside flatMap the exception becomes an
            // onError for the subscriber.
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
