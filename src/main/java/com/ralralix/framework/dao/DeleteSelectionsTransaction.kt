/*
 * Deletes every selection matched by QueryFactory.selectionsByScreen for the owner's screen, then
 * records true in the shared holder.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class DeleteSelectionsTransaction(private val resultRef: Ref.ObjectRef<Boolean?>, private val deleteFunc: DeleteSelectionsFunc) : Realm.Transaction {

    override fun execute(realm: Realm) {
        resultRef.element = this.let {
            QueryFactory.selectionsByScreen(deleteFunc.screen).invoke(realm)
                    .findAll()?.deleteAllFromRealm()
            // True is recorded even when no rows matched, so it reports only that the delete ran.
            true
        }
    }
}
