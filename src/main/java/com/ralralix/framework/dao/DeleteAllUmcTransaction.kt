/*
 * Deletes all Umc rows inside a Realm transaction and sets the shared holder to true, which
 * DeleteAllUmcFunc checks after executeTransaction returns.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.umc.dao.Umc
import io.realm.Realm
import kotlin.jvm.internal.Ref

class DeleteAllUmcTransaction(val result: Ref.ObjectRef<Any?>, val parent: DeleteAllUmcFunc) : Realm.Transaction {
    override fun execute(d: Realm) {
        // remove every stored UMC
        d
            .where(Umc::class.java)
            .findAll()
            ?.deleteAllFromRealm()
        result.element = true
    }
}
