/*
 * Deletes, inside a Realm transaction, whatever owner.block selects, then sets the shared holder
 * to true so the caller knows the body finished.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

internal class DeleteMerchantTransaction(val result: Ref.ObjectRef<Any?>, val owner: ExecuteTransactionFunc<*, io.realm.RealmQuery<*>>) : Realm.Transaction {
    override fun execute(d: Realm) {
        // remove every record matched by the owner's query
        owner.block(d)
            .findAll()
            ?.deleteAllFromRealm()
        result.element = true
    }
}
