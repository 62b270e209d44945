/*
 * Runs a caller-supplied block with the Realm as receiver inside one transaction, closes the Realm
 * and emits true. The block's own return value is discarded.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class ExecuteTransactionFunc<T, R>(val block: Realm.() -> R) : Func1<Realm, Observable<Boolean>> {

    override fun call(realm: Realm): Observable<Boolean> {
        var result: Boolean? = null

        try {
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    realm.block()
                    // This runs only after block returns. If block throws, executeTransaction
                    // cancels the transaction and rethrows, which leads to the catch below.
                    result = true
                }
            })
        } catch (e: Throwable) {
            realm.close()
            throw e
        }


        result?.let {
            realm.close()
            return Observable.just(it)
        }

        throw NullPointerException()

    }
}
