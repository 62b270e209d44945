/*
 * Writes the task's featuredList with copyToRealmOrUpdate, then sets resultRef to that list so the
 * task can emit it.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class UpdateFeaturedListTransaction(val resultRef: Ref.ObjectRef<Any?>, val task: UpdateFeaturedListTask) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(task.featuredList)
        resultRef.element = task.featuredList
    }
}
