/*
 * Upserts the task's featuredList by primary key, then stores that same list in resultRef for the
 * task to emit.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class InsertFeaturedListTransaction(val resultRef: Ref.ObjectRef<Any?>, val task: InsertFeaturedListTask) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(task.featuredList)
        resultRef.element = task.featuredList
    }
}
