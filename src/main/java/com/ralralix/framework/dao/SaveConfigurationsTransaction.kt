/*
 * Inserts or updates the owner's items, which requires a primary key on each model class.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class SaveConfigurationsTransaction(private val resultRef: Ref.ObjectRef<Any?>, private val owner: SaveConfigurationsFunc) : Realm.Transaction {

    override fun execute(realm: Realm) {
        resultRef.element = this.let {

            // The result recorded is owner.items, not the managed copies this call returns, so it
            // stays usable after the Realm is closed.
            realm.copyToRealmOrUpdate(owner.items)
            (owner.items)
        }
    }
}
