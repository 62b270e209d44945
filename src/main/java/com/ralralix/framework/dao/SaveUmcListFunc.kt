package com.ralralix.framework.dao

import com.ralralix.framework.model.umc.dao.Umc
import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveUmcListFunc(val umcs: List<Umc>) : Func1<Realm, Observable<List<Umc>>> {

    override fun call(d: Realm): Observable<List<Umc>> {
        val result: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        result.element = null
        try {
            d.executeTransaction(SaveUmcListTransaction(result, this))
        } catch (e: Throwable) {
            d.close()
            throw e
        }

        // The result stays null unless the transaction body finished. After a completed transaction
        // the Realm is closed only on the non-null path, before the saved list is emitted.
        when (result.element) {
            null -> throw NullPointerException()
            else -> {
                d.close()
                return Observable.just(result.element as List<Umc>)
            }
        }
    }
}
