package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Inserts or updates every selection in owner.items and records that original list as the value
 * SaveSelectionsFunc emits.
 */
class SaveSelectionsTransaction(private val resultRef: Ref.ObjectRef<Any?>, private val owner: SaveSelectionsFunc) : Realm.Transaction {

    override fun execute(realm: Realm) {
        resultRef.element = this.let {
            realm.copyToRealmOrUpdate(owner.items)
            (owner.items)
        }
    }
}
