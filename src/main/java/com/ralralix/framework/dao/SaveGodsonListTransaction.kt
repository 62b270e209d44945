/*
 * Inserts or updates the task's featuredList by primary key, then exposes that list through
 * resultRef.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class SaveGodsonListTransaction(val resultRef: Ref.ObjectRef<Any?>, val task: SaveGodsonListTask) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(task.featuredList)
        resultRef.element = task.featuredList
    }
}
