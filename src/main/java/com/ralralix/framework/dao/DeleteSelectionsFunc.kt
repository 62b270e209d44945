/*
 * Deletes the predefined selections of one screen inside a Realm transaction and emits true.
 * DeleteSelectionsTransaction writes the outcome into a shared holder, and call reads that holder
 * after executeTransaction returns.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class DeleteSelectionsFunc(val screen: String) : Func1<Realm, Observable<Boolean>> {

    override fun call(realm: Realm): Observable<Boolean> {
        val result: Boolean? = null
        // This mutable holder lets DeleteSelectionsTransaction hand a value back from inside
        // execute.
        val resultRef = Ref.ObjectRef<Boolean?>()
        resultRef.element = result


        try {
            realm.executeTransaction(DeleteSelectionsTransaction(resultRef, this))
        } catch (e: Throwable) {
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
