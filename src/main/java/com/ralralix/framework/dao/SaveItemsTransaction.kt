package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Upserts SaveItemsFunc's items and records the caller's unmanaged list, not the managed copies,
 * as the result.
 */
class SaveItemsTransaction(private val resultRef: Ref.ObjectRef<Any?>, private val owner: SaveItemsFunc) : Realm.Transaction {

    override fun execute(realm: Realm) {
        resultRef.element = this.let {
            realm.copyToRealmOrUpdate(owner.items)
            (owner.items)
        }
    }
}
