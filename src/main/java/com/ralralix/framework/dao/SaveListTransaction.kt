package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Inserts or updates the owner's items and stores owner.items itself, so SaveListFunc emits the
 * caller's original list.
 */
class SaveListTransaction(private val resultRef: Ref.ObjectRef<Any?>, private val owner: SaveListFunc) : Realm.Transaction {

    override fun execute(realm: Realm) {
        resultRef.element = this.let {
            realm.copyToRealmOrUpdate(owner.items)
            (owner.items)
        }
    }
}
