/*
 * Calls copyToRealmOrUpdate on the task's featuredList, which needs primary keys, then puts the
 * same list into resultRef.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class SaveFeaturedListTransaction(val resultRef: Ref.ObjectRef<Any?>, val task: SaveFeaturedListTask) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(task.featuredList)
        resultRef.element = task.featuredList
    }

}
