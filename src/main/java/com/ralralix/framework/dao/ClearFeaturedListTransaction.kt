package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

class ClearFeaturedListTransaction(val resultRef: Ref.ObjectRef<Any?>, val task: ClearFeaturedListTask) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Upserts by primary key, so existing rows with matching keys are overwritten.
        realm.copyToRealmOrUpdate(task.featuredList)
        resultRef.element = task.featuredList
    }
}
