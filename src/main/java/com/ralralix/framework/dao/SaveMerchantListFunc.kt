/*
 * Saves a merchant list by running SaveMerchantListTransaction on the given Realm. It then emits
 * whatever that transaction recorded in the shared result holder.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

class SaveMerchantListFunc(val merchants: List<Merchant>) : Func1<Realm, Observable<*>> {

    override fun call(d: Realm): Observable<*> {
        val result: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        result.element = null
        try {
            d.executeTransaction(SaveMerchantListTransaction(result, this))
        } catch (e: Throwable) {
            d.close()
            throw e
        }

        when (result.element) {
            // The holder is still null only if the transaction body never assigned it. A non-null
            // value closes the Realm and is then emitted.
            null -> throw NullPointerException()
            else -> {
                d.close()
                return Observable.just(result.element!!)
            }
        }

    }
}
