/*
 * Inserts or updates the parent's Umc list within a transaction, then records that same input
 * list, not Realm's returned copies, as the result.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class SaveUmcListTransaction(val result: Ref.ObjectRef<Any?>, val parent: SaveUmcListFunc) : Realm.Transaction {
    override fun execute(d: Realm) {
        d
            .copyToRealmOrUpdate(parent.umcs)
            .let { result.element = parent.umcs }
    }
}
