/*
 * Upserts each model in the task's featuredList and records the list in resultRef, which the task
 * reads after the commit.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class SaveFeaturedObjectsTransaction(val resultRef: Ref.ObjectRef<Any?>, val task: SaveFeaturedObjectsTask) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(task.featuredList)
        resultRef.element = task.featuredList
    }
}
