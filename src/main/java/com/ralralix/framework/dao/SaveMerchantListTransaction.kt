/*
 * Inserts or updates each given merchant within a transaction, then stores the owner's input list,
 * not Realm's managed copies, in the result holder.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class SaveMerchantListTransaction(val result: Ref.ObjectRef<Any?>, val owner: SaveMerchantListFunc) : Realm.Transaction {
    override fun execute(d: Realm) {
        d
            .copyToRealmOrUpdate(owner.merchants)
            .let { result.element = owner.merchants }
    }
}
